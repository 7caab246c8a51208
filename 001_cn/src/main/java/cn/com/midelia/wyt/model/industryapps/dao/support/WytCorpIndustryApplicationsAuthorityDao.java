/*
 * Reads and deletes the role grants of corp industry apps, where the app id sits in id.id and rows
 * are scoped by corpId. getRole and deleteIndustry build their HQL by concatenating the two ints,
 * while clean binds the corp as a parameter.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsAuthorityDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthority;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplicationsAuthorityId;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpIndustryApplicationsAuthorityDao
		extends BaseDao<WytCorpIndustryApplicationsAuthority, WytCorpIndustryApplicationsAuthorityId>
		implements IWytCorpIndustryApplicationsAuthorityDao {

	@Override
	public List<WytCorpIndustryApplicationsAuthority> getRole(int id, int corpId) {
		// Lists every grant row of app id inside corpId; the granted role is the other part of the
		// composite key beside id.id.
		String hql = "from WytCorpIndustryApplicationsAuthority wcia where wcia.corpId=" + corpId +
				" and wcia.id.id=" + id;
		return getCommonDao().find(hql);
	}

	@Override
	public void deleteIndustry(int id, int corpId) {
		String hql = "delete WytCorpIndustryApplicationsAuthority wcia where wcia.corpId=" + corpId +
				" and wcia.id.id=" + id;
		getCommonDao().executeUpdate(hql);
	}

	/**
	 * Removes all grants of the corp in one bulk update, without going through the apps table.
	 */
	public void clean(Integer corp) {
		getCommonDao().executeUpdate("delete from WytCorpIndustryApplicationsAuthority where corpId=?", corp);
	}

	@Override
	protected Class<WytCorpIndustryApplicationsAuthority> getEntityClass() {
		return WytCorpIndustryApplicationsAuthority.class;
	}

}
