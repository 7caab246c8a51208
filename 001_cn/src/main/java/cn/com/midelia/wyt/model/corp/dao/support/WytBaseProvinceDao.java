/*
 * Province data access over the entity DAO: a paged listing with each province's country fetched,
 * a per-country lookup, a duplicate-name check within a country, save, update and delete.
 * isProvinceExists splits on id 0 (new) versus a stored id, as the city and district checks do.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseProvinceDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytBaseProvinceDao extends BaseDao<WytBaseProvince, Integer>
		implements IWytBaseProvinceDao {

	@Override
	public void listPage(WytBaseProvince t, PageResult pageResult) {
		// The left join keeps provinces without a country; the argument t is not used.
		getCommonDao()
				.listPage(
						"from WytBaseProvince wbp left join fetch wbp.wytBaseCountry where 1=1",
						pageResult);
	}

	public List<WytBaseProvince> get(WytUser currentUser) {
		return null;
	}

	@Override
	public Boolean isProvinceExists(WytBaseProvince wytBaseProvince) {
		Object obj = null;
		// Requires a non-null id and a country on the province. For a new province, a count above
		// 0 for that country and name means the name is taken.
		if (wytBaseProvince.getId().intValue() == 0) {
			obj = getCommonDao()
					.uniqueResult(
							"select count(*) from WytBaseProvince where wytBaseCountry.id=? and "
									+ "provinceName=?",
							new Object[] {
									wytBaseProvince.getWytBaseCountry().getId(),
									wytBaseProvince.getProvinceName() });
			if (obj == null) {
				return false;
			}
			Integer count = Integer.parseInt(obj.toString());
			return count > 0;
		} else {
			obj = getCommonDao()
					.uniqueResult(
							"from WytBaseProvince where wytBaseCountry.id=? and "
									+ "provinceName=?",
							new Object[] {
									wytBaseProvince.getWytBaseCountry().getId(),
									wytBaseProvince.getProvinceName() });
			if (obj == null) {
				return false;
			}
			WytBaseProvince tmp = (WytBaseProvince) obj;
			// For a stored province, the name is free if the only match is this same row: province
			// 4 matching row 4 gives false, and row 9 gives true.
			if (tmp.getId().intValue() == wytBaseProvince.getId().intValue()) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<WytBaseProvince> getAllProvinceByCountryId(Integer countryId) {
		return getCommonDao().find(
				"from WytBaseProvince where wytBaseCountry.id=?",
				new Object[] { countryId });
	}

	@Override
	public void save(WytBaseProvince wytBaseProvince) {
		getCommonDao().save(wytBaseProvince);
	}

	@Override
	public void update(WytBaseProvince wytBaseProvince) {
		getCommonDao().update(wytBaseProvince);
	}

	/**
	 * This overload takes a boxed Integer, while the overriding method below takes int; both pass
	 * the key straight to the entity DAO.
	 */
	public void delete(Class<WytBaseProvince> clzz, Integer primaryKey) {
		getCommonDao().delete(clzz, primaryKey);

	}

	@Override
	public void delete(Class<WytBaseProvince> clazz, int id) {
		getCommonDao().delete(clazz, id);
	}

	@Override
	protected Class<WytBaseProvince> getEntityClass() {
		return WytBaseProvince.class;
	}

}
