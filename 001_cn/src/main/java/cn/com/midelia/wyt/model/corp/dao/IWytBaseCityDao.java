/*
 * Data access contract for city records keyed by Integer, extending the base DAO with paging,
 * per-user lookup, an existence check and lookup by district.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytBaseCityDao extends IBaseDao<WytBaseCity, Integer> {
	void listPage(WytBaseCity wytBaseCity, PageResult pageResult);

	List<WytBaseCity> get(WytUser wytUser);

	Boolean isCityExists(WytBaseCity wytBaseCity);

	void save(WytBaseCity wytBaseCity);

	void delete(Class<WytBaseCity> clazz, int id);

	void update(WytBaseCity wytBaseCity);

	/**
	 * Java picks the overload from the argument's static type, so a WytBaseCity argument binds to
	 * the typed listPage above.
	 */
	void listPage(Object ccityObject, PageResult pResult);

	List<WytBaseCity> getAllCitiesByDistrictId(Integer districtId);
}
