/*
 * Links applications to roles: lists an app's role links page by page, saves role ids parsed from
 * strings, and deletes links named by composite string ids, all under the class-level transaction.
 */
package cn.com.midelia.wyt.model.industryapps.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsAuthorityByRoleDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByRoleId;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 应用与角色
 */
@Service
@Transactional
public class WytIndustryApplicationsAuthorityByRoleBiz implements
		IWytIndustryApplicationsAuthorityByRoleBiz {

	// 应用关系
	@Resource
	IWytIndustryApplicationsAuthorityByRoleDao wytIndustryApplicationsAuthorityByRoleDao;

	@Override
	public void listPageByAppsId(Integer appsid, PageResult pageResult) {
		wytIndustryApplicationsAuthorityByRoleDao.getWytIndustryappsByid(appsid,
				pageResult);

	}

	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public void saveAppsRoles(Integer appsId, String[] rids) {
		// An empty first element means nothing was selected, so no save happens. An empty array
		// throws here, and each id must parse as an integer.
		if (!"".equals(rids[0])) {
			Integer roleIds[] = new Integer[rids.length];
			for (int i = 0; i < rids.length; i++) {
				roleIds[i] = Integer.valueOf(rids[i]);
			}
			wytIndustryApplicationsAuthorityByRoleDao.saveAppsRoles(appsId,
					roleIds);
		}
	}

	@Override
	public void deleteAppsRoles(String[] ids) {
		for (String id : ids) {
			// Ids look like roleId-appId, so "4-12" removes role 4 from app 12; the composite key
			// below takes appId first.
			Integer roleId = Integer
					.valueOf(id.substring(0, id.indexOf("-")));
			Integer appId = Integer.valueOf(id.substring(id.indexOf("-") + 1));
			WytIndustryApplicationsAuthorityByRoleId appsByRole = new WytIndustryApplicationsAuthorityByRoleId(
					appId, roleId);
			wytIndustryApplicationsAuthorityByRoleDao.delete(appsByRole);

		}
	}
}
