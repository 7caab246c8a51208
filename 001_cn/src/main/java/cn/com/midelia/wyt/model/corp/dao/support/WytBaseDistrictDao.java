/*
 * District data access over the entity DAO: paged listings that fetch province and country, full
 * and per-province lookups, a duplicate-name check within a province, save and delete. The check,
 * named isCityExists here, treats id 0 as a new district and any other id as an edit of a stored
 * one.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytBaseDistrictDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytBaseDistrictDao extends BaseDao<WytBaseDistrict, Integer>
		implements IWytBaseDistrictDao {

	@Override
	public void listPage(WytBaseDistrict t, PageResult pageResult) {
		// The left joins keep districts without a province; the argument t is not used.
		getCommonDao()
				.listPage(
						"from WytBaseDistrict wbc left join fetch wbc.wytBaseProvince wbp left join fetch "
								+ "wbp.wytBaseCountry where 1=1", pageResult);
	}

	@Override
	public List<WytBaseDistrict> get(WytUser currentUser) {
		// Districts are shared by all users, as countries are: every district.
		return getCommonDao().find("from WytBaseDistrict");
	}

	@Override
	public Boolean isCityExists(WytBaseDistrict district) {
		Object obj = null;
		// Requires a non-null id and a province on the district, since both are dereferenced
		// before any query.
		if (district.getId().intValue() == 0) {
			obj = getCommonDao()
					.uniqueResult(
							"select count(*) from WytBaseDistrict where wytBaseProvince.id=? and "
									+ "districtName=?",
							new Object[] {
									district.getWytBaseProvince().getId(),
									district.getDistrictName() });
			if (obj == null) {
				return false;
			}
			Integer count = Integer.parseInt(obj.toString());
			return count > 0;
		} else {
			obj = getCommonDao()
					.uniqueResult(
							"from WytBaseDistrict c where c.wytBaseProvince.id=? and "
									+ "c.districtName=?",
							new Object[] {
									district.getWytBaseProvince().getId(),
									district.getDistrictName() });
			if (obj == null) {
				return false;
			}
			WytBaseDistrict cityTmp = (WytBaseDistrict) obj;
			// Returns false when the only matching row is the district being edited: district 3
			// matching row 3 is no clash, but matching row 8 is.
			if (cityTmp.getId().intValue() == district.getId().intValue()) {
				return false;
			} else {
				return true;
			}

		}
	}

	@Override
	public List<WytBaseDistrict> getAllDistrictsByProvinceId(Integer id) {
		return getCommonDao().find(
				"from WytBaseDistrict where wytBaseProvince.id=?",
				new Object[] { id });
	}

	@Override
	public void delete(Class<WytBaseDistrict> clazz, int id) {
		getCommonDao().delete(clazz, id);

	}

	@Override
	public void listPage(Object t, PageResult pageResult) {
		// Runs the same query as the typed overload above, so both give the same page whatever the
		// argument.
		getCommonDao()
				.listPage(
						"from WytBaseDistrict wbc left join fetch wbc.wytBaseProvince wbp left join fetch "
								+ "wbp.wytBaseCountry where 1=1", pageResult);
	}

	@Override
	public void save(WytBaseDistrict district) {
		getCommonDao().save(district);
	}

	@Override
	protected Class<WytBaseDistrict> getEntityClass() {
		return WytBaseDistrict.class;
	}

}
