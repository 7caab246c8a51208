/*
 * City data access over the entity DAO from getCommonDao(): a paged listing with the district,
 * province and country chain fetched, full and per-district lookups, a duplicate-name check, save
 * and delete. The answer from isCityExists depends on whether the city is new (id 0) or already
 * stored.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseCityDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytBaseCityDao extends BaseDao<WytBaseCity, Integer> implements
		IWytBaseCityDao {

	@Override
	public void listPage(WytBaseCity t, PageResult pageResult) {
		// The left joins keep cities without a district in the page; the argument t is not used in
		// the query.
		getCommonDao()
				.listPage(
						"from WytBaseCity wbc left join fetch wbc.district wbd "
								+ "left join fetch wbd.wytBaseProvince wbp left join fetch "
								+ "wbp.wytBaseCountry where 1=1", pageResult);
	}

	@Override
	public List<WytBaseCity> get(WytUser currentUser) {
		// Cities are shared by all users, as countries are: every city.
		return getCommonDao().find("from WytBaseCity");
	}

	@Override
	public Boolean isCityExists(WytBaseCity city) {
		Object obj = null;
		// Requires a non-null id. Id 0 means a new city, so any existing row with the same
		// district and name counts as a clash.
		if (city.getId().intValue() == 0) {
			obj = getCommonDao().uniqueResult(
					"select count(*) from WytBaseCity where "
							+ "district.id=? and cityName=?",
					new Object[] { city.getDistrict().getId(),
							city.getCityName() });
			if (obj == null) {
				return false;
			}
			Integer count = Integer.parseInt(obj.toString());
			return count > 0;
		} else {
			obj = getCommonDao().uniqueResult(
					"from WytBaseCity c where c.district.id=? and "
							+ "c.cityName=?",
					new Object[] { city.getDistrict().getId(),
							city.getCityName() });
			if (obj == null) {
				return false;
			}
			WytBaseCity cityTmp = (WytBaseCity) obj;
			// When editing, a match is a clash only if it is another row: for city 5 renamed
			// within district 2, a found row with id 5 gives false and one with id 7 gives true.
			if (cityTmp.getId().intValue() == city.getId().intValue()) {
				return false;
			} else {
				return true;
			}

		}

	}

	@Override
	public List<WytBaseCity> getAllCitiesByDistrictId(Integer id) {
		return getCommonDao().find("from WytBaseCity where district.id=?",
				new Object[] { id });
	}

	@Override
	public void delete(Class<WytBaseCity> clazz, int id) {
		getCommonDao().delete(clazz, id);

	}

	@Override
	public void listPage(Object t, PageResult pageResult) {
		getCommonDao()
				.listPage(
						"from WytBaseCity wbc left join fetch wbc.district wbd "
								+ "left join fetch wbd.wytBaseProvince wbp left join fetch "
								+ "wbp.wytBaseCountry where 1=1", pageResult);
	}

	@Override
	public void save(WytBaseCity wytBaseCity) {
		getCommonDao().save(wytBaseCity);

	}

	@Override
	protected Class<WytBaseCity> getEntityClass() {
		return WytBaseCity.class;
	}

}
