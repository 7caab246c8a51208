/*
 * Implements IDistrictDao with query strings over WytBaseDistrict run through BaseDao's commonDao.
 * Districts link to a province through the wytBaseProvince association, which the per-province
 * list and getIdByName filter on, while the group query filters WytCorpInfo by its provinceId
 * column. Paged results are written into the caller's PageResult.
 */
package cn.com.midelia.wyt.model.dic.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.dic.dao.IDistrictDao;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DistrictDao extends BaseDao<WytBaseDistrict, Integer> implements IDistrictDao {

	@Override
	public void listPage(WytBaseDistrict city, PageResult pageResult) {
		getCommonDao()
				.listPage("from WytBaseDistrict", pageResult);
	}

	@Override
	public WytBaseDistrict getDistrictByName(String districtName) {
		return (WytBaseDistrict) getCommonDao().uniqueResult(
				"from WytBaseDistrict where districtName=?", new Object[] { districtName });
	}

	@Override
	public List<WytBaseDistrict> getDistrictByPId(Integer provinceId) {
		// Follows the wytBaseProvince association, so only districts of that province are
		// returned.
		return getCommonDao()
			.find("from WytBaseDistrict district where district.wytBaseProvince.id=?",
				new Object[] { provinceId });
	}

	@Override
	protected Class<WytBaseDistrict> getEntityClass() {
		return WytBaseDistrict.class;
	}

	@Override
	public List<WytBaseDistrict> getDistrictByHaveGroup(Integer provinceId) {
		// Read inside out: users owning a group, their WytCorpUser rows, the corps of those rows
		// in the given province, then those corps' distinct district ids.
		String hql = "from WytBaseDistrict where id in(select distinct districtId from WytCorpInfo where id in (select wytCorpInfo.id from WytCorpUser where wytUser.id in (select wytUser.id from WytGroups))and provinceId=?)";
		return getCommonDao().find(hql, new Object[]{provinceId});
	}

	@Override
	public Integer getIdByName(Integer pid, String districtName) {
		// Name first, then province id, matching the order of the ? placeholders.
		Object o = getCommonDao().uniqueResult("select id from WytBaseDistrict where districtName=? and wytBaseProvince.id=?", new Object[]{districtName,pid});
		if(o==null){
			// When no district matches, 0 stands for "not found", as for provinces; no district has
			// id 0.
			return 0;
		}else{
			return (Integer)o;
		}
	}
}
