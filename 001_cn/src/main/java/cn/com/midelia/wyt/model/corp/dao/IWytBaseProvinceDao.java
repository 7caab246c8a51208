/*
 * Data access contract for province records keyed by Integer, with paging, an existence check,
 * listing of all provinces under a country, and save, update and delete.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import java.util.List;

public interface IWytBaseProvinceDao extends IBaseDao<WytBaseProvince, Integer> {
	void listPage(WytBaseProvince wytBaseProvince, PageResult pageResult);

	Boolean isProvinceExists(WytBaseProvince wytBaseProvince);

	List<WytBaseProvince> getAllProvinceByCountryId(Integer countryId);

	void save(WytBaseProvince wytBaseProvince);

	void delete(Class<WytBaseProvince> clazz, int id);

	void update(WytBaseProvince wytBaseProvince);
}
