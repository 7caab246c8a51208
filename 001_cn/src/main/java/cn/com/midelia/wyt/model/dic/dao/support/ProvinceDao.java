/*
 * Implements IProvinceDao by running query strings over WytBaseProvince through BaseDao's
 * commonDao. Provinces are listed whole, by owning country, paged into a PageResult, looked up by
 * name, or limited to those where some corp with a group-owning user is located.
 */
package cn.com.midelia.wyt.model.dic.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.dic.dao.IProvinceDao;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ProvinceDao extends BaseDao<WytBaseProvince, Integer> implements IProvinceDao {

	@Override
	public List<WytBaseProvince> getAll(int countryId) {
		// countryId is boxed into the parameter array and compared with the id of the
		// wytBaseCountry association.
		return getCommonDao().find("from WytBaseProvince p where p.wytBaseCountry.id=?", new Object[]{countryId});
	}
	
	@Override
	public List<WytBaseProvince> getAll() {
		return getCommonDao().find("from WytBaseProvince");
	}
	
	@Override
	public void listPage(WytBaseProvince province, PageResult pageResult) {
		getCommonDao()
				.listPage("from WytBaseProvince", pageResult);

	}
	
	@Override
	public WytBaseProvince getProvinceByName(String provinceName) {
		return (WytBaseProvince) getCommonDao().uniqueResult(
				"from WytBaseProvince where provinceName=?", new Object[] { provinceName });
	}

	@Override
	protected Class<WytBaseProvince> getEntityClass() {
		return WytBaseProvince.class;
	}

	@Override
	public List<WytBaseProvince> getProvinceByHaveGroup() {
		// Unlike the city and district versions, there is no parent filter: any corp whose user
		// owns a group contributes its provinceId.
		String hql = "from WytBaseProvince where id in(select distinct corp.provinceId from WytCorpInfo as corp where corp.id in (select wytCorpInfo.id from WytCorpUser where wytUser.id in (select wytUser.id from WytGroups)))";				
		return getCommonDao().find(hql);
	}

}
