/*
 * Data access contract for district records keyed by Integer, with paging, per-user lookup, an
 * existence check, basic writes and listing of all districts under one province.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytBaseDistrictDao extends IBaseDao<WytBaseDistrict, Integer> {
	void listPage(WytBaseDistrict wytBaseDistrict, PageResult pageResult);

	List<WytBaseDistrict> get(WytUser wytUser);

	Boolean isCityExists(WytBaseDistrict wytBaseDistrict);

	void save(WytBaseDistrict wytBaseDistrict);

	void delete(Class<WytBaseDistrict> clazz, int id);

	void update(WytBaseDistrict wytBaseDistrict);

	/**
	 * The overload is chosen from the argument's static type; a WytBaseDistrict argument binds to
	 * the typed listPage.
	 */
	void listPage(Object cdistrictObject, PageResult pResult);

	List<WytBaseDistrict> getAllDistrictsByProvinceId(Integer provinceId);
}
