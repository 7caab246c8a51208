/*
 * Data access contract for country records keyed by Integer: save, update, delete by class and id,
 * paged listing, a duplicate check and per-user lookup.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

public interface IWytBaseCountryDao extends IBaseDao<WytBaseCountry, Integer> {
	void save(WytBaseCountry wytBaseCountry);

	void delete(Class<WytBaseCountry> clazz, int id);

	void update(WytBaseCountry wytBaseCountry);

	void listPage(WytBaseCountry wytBaseCountry, PageResult pageResult);

	Boolean isCountryExists(WytBaseCountry wytBaseCountry);

	List<WytBaseCountry> get(WytUser wytUser);
}
