/*
 * Lists platform-wide industry applications for a user by position or software type. The plain
 * getByUserId overloads return only apps with defaultAuthority 0. The ByRoleAndCorplevel overloads
 * also admit apps granted to one of the user's roles or to the level of the user's corp.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsDao;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytIndustryApplicationsDao extends BaseDao<WytIndustryApplications, Integer> implements IWytIndustryApplicationsDao {

	@SuppressWarnings("unchecked")
	@Override
	public List<WytIndustryApplications> getByUserId(Integer uid, AppsPosition position) {
		// Position queries also require softwareType 0, and results are ordered by sort
		// descending.
		return getCommonDao().find("from WytIndustryApplications where position=?" +
				" and softwareType=0" +
				" and defaultAuthority=0 order by sort desc", position);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<WytIndustryApplications> getByUserId(Integer uid, int softwareType) {
		return getCommonDao().find("from WytIndustryApplications where softwareType=?" +
				" and defaultAuthority=0 order by sort desc", softwareType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WytIndustryApplications> getByUserIdByRoleAndCorplevel(Integer uid, AppsPosition position) {
		// An app qualifies through defaultAuthority 0, through a role grant reached via
		// WytUserRoleLevel, or through a corp-level grant reached via the user's WytCorpUser row
		// and that corp's level.
		String sql = "from WytIndustryApplications where position=? and softwareType=0" +
				" and ((defaultAuthority=0) or" +
				"( id in (select app.id from WytIndustryApplicationsAuthorityByRole " +
					"where role.id in(select id.role.id from WytUserRoleLevel where id.user.id=?) ))" +
					" or (id in (select app.id from WytIndustryApplicationsAuthorityByCorpLevel " +
						"where corpLevel.id in(select level.id from WytCorpInfo where id in(select" +
								" wytCorpInfo.id from WytCorpUser where wytUser.id=?))))) order by sort desc";
		// After position, uid is bound twice, once for the role subquery and once for the
		// corp-level subquery.
		return getCommonDao().find(sql, position, uid,uid);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WytIndustryApplications> getByUserIdByRoleAndCorplevel(Integer uid, int softwareType) {
		String sql = "from WytIndustryApplications where softwareType=?" +
				" and ((defaultAuthority=0) or" +
				"( id in (select app.id from WytIndustryApplicationsAuthorityByRole " +
					"where role.id in(select id.role.id from WytUserRoleLevel where id.user.id=?) ))" +
					" or (id in (select app.id from WytIndustryApplicationsAuthorityByCorpLevel " +
						"where corpLevel.id in(select level.id from WytCorpInfo where id in(select" +
								" wytCorpInfo.id from WytCorpUser where wytUser.id=?))))) order by sort desc";
		return getCommonDao().find(sql, softwareType, uid,uid);
	}
	@Override
	protected Class<WytIndustryApplications> getEntityClass() {
		return WytIndustryApplications.class;
	}
	@Override
	public List<WytIndustryApplications> find(String hql, Object... params) {
		return super.find(hql, params);
	}
}
