/*
 * Country data access over the entity DAO: unfiltered paged and full listings, a duplicate-name
 * check across all countries, and save.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseCountryDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytBaseCountryDao extends BaseDao<WytBaseCountry, Integer>
		implements IWytBaseCountryDao {

	@Override
	public void listPage(WytBaseCountry t, PageResult pageResult) {
		getCommonDao().listPage("from WytBaseCountry where 1=1", pageResult);

	}

	@Override
	public List<WytBaseCountry> get(WytUser currentUser) {
		return getCommonDao().find("from WytBaseCountry");
	}

	@Override
	public Boolean isCountryExists(WytBaseCountry wytBaseCountry) {
		Object obj = null;

		// Unlike the city, district and province checks, this one accepts a null id and treats it
		// like 0, meaning a new country.
		if (wytBaseCountry.getId() == null || wytBaseCountry.getId() == 0) {
			obj = getCommonDao().uniqueResult(
					"select count(*) from WytBaseCountry where countryName=?",
					new Object[] { wytBaseCountry.getCountryName() });
		} else {
			obj = getCommonDao().uniqueResult(
					"from WytBaseCountry where countryName=?",
					new Object[] { wytBaseCountry.getCountryName() });
			// For a stored country, a name that matches its own row is no clash, but a match with
			// another id is; with no match, obj stays null and the check below returns false.
			if (obj != null) {
				WytBaseCountry tmp = (WytBaseCountry) obj;
				if (tmp.getId().intValue() == wytBaseCountry.getId().intValue()) {
					return false;
				} else {
					return true;
				}

			}
		}
		if (obj == null) {
			return false;
		}
		// The count is parsed from its string form, so any numeric type returned by the count
		// query works.
		Integer count = Integer.parseInt(obj.toString());
		return count > 0;
	}

	@Override
	public void delete(Class<WytBaseCountry> clazz, int id) {

	}

	@Override
	public void save(WytBaseCountry wytBaseCountry) {
		getCommonDao().save(wytBaseCountry);
	}

	@Override
	protected Class<WytBaseCountry> getEntityClass() {
		return WytBaseCountry.class;
	}

}
