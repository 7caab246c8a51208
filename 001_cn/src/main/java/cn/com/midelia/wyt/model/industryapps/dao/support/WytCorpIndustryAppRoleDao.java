/*
 * Checks and removes the rows that tie a corp's industry apps to corp roles, through HQL run on
 * the common DAO inherited from BaseDao.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryAppRoleDao;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRole;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppRoleId;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpIndustryAppRoleDao extends BaseDao<WytCorpIndustryAppRole, WytCorpIndustryAppRoleId> implements IWytCorpIndustryAppRoleDao{
	
	/**
	 * True when at least one row links appId to any role id in the comma-separated roles; for
	 * example "3, 5" becomes the list 3,5 inside the in clause.
	 */
	public boolean isHaveRole(int appId, String roles){
		String hql = "select count(*) from WytCorpIndustryAppRole where industryApp.id=? and wytCorpRole.id in (" + toIdList(roles) + ")";
		long count = (Long)getCommonDao().uniqueResult(hql,appId);
		return count > 0;
	}

	@Override
	public void clean(Integer corp) {
		// Finds rows through the apps whose corpId matches, so it must run before those apps are
		// deleted, or the subquery matches nothing.
		getCommonDao().executeUpdate("delete from WytCorpIndustryAppRole where id.appId in (select id from WytCorpIndustryApplications where corpId=?)",corp);
	}

	/**
	 * Rebuilds the list from parsed numbers, so only digits and commas reach the query; a blank or
	 * non-numeric token throws NumberFormatException.
	 */
	private static String toIdList(String roles) {
		StringBuilder ids = new StringBuilder();
		for (String token : roles.split(",")) {
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(Long.parseLong(token.trim()));
		}
		return ids.toString();
	}

	@Override
	protected Class<WytCorpIndustryAppRole> getEntityClass() {
		return WytCorpIndustryAppRole.class;
	}

	}
