/*
 * Implements ICityDao by building query strings over WytBaseCity and running them through the
 * commonDao inherited from BaseDao, with each ? bound in order from an array or list. Paging
 * methods fill the caller's PageResult instead of returning a list.
 */
package cn.com.midelia.wyt.model.dic.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.dic.dao.ICityDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CityDao extends BaseDao<WytBaseCity, Integer> implements ICityDao {

	@Override
	public void listPage(WytBaseCity city, PageResult pageResult) {
		getCommonDao()
				.listPage("from WytBaseCity", pageResult);
	}

	@Override
	public WytBaseCity getCityByName(String cityName) {
		return (WytBaseCity) getCommonDao().uniqueResult(
				"from WytBaseCity where cityName=?", new Object[] { cityName });
	}

	@Override
	public List<WytBaseCity> getCityByDid(Integer districtId) {
		return getCommonDao()
				.find("from WytBaseCity city where city.district.id=?",
						new Object[] { districtId });
	}

	@Override
	protected Class<WytBaseCity> getEntityClass() {
		return WytBaseCity.class;
	}

	
	@Override
	public List<WytBaseCity> getCityByHaveGroup(Integer districtId) {
		// Read inside out: users owning a group, their WytCorpUser rows, the corps of those rows
		// located in this district, then those corps' distinct city ids; the in-list yields each
		// city once.
		String hql = "from WytBaseCity where id in(select distinct cityId from WytCorpInfo where id in (select wytCorpInfo.id from WytCorpUser where wytUser.id in (select wytUser.id from WytGroups))and districtId=?)";
		return getCommonDao().find(hql, new Object[]{districtId});
	}

	@Override
	public void getGroupByCity(Integer cityId, PageResult pageResult) {
		// Pages groups whose owner is a corp user of a type other than 2 or 3, in a corp whose
		// cityId matches.
		String hql = "from WytGroups where wytUser.id in(select wytUser.id from WytCorpUser where wytCorpInfo.id in (select id from WytCorpInfo where cityId=?) and type<>2 and type<>3)";
		// The list form of listPage binds cityId to the single ? placeholder.
		List<Object> params = new ArrayList<Object>();
		params.add(cityId);
		getCommonDao().listPage(hql, pageResult, params);
	}

	@Override
	public Integer getIdByName(Integer did, String cityName) {
		// Name and district must both match; the array holds the name first to follow the order of
		// the ? placeholders.
		Object o = getCommonDao().uniqueResult("select id from WytBaseCity where cityName=? and district.id=?", new Object[]{cityName,did});
		if(o==null){
			// When no city matches, 0 stands for "not found", as for provinces; no city has id 0.
			return 0;
		}else{
			return (Integer)o;
		}
	}
	
	

	
}
