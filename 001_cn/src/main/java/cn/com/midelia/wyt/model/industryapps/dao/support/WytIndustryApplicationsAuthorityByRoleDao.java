/*
 * Grants industry applications to system roles in batches and pages application data for the role
 * management screen.
 */
package cn.com.midelia.wyt.model.industryapps.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.industryapps.dao.IWytIndustryApplicationsAuthorityByRoleDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByRoleId;

import org.springframework.stereotype.Repository;

/**
 * 系统角色管理应用权限
 */
@Repository
public class WytIndustryApplicationsAuthorityByRoleDao extends
		BaseDao<WytIndustryApplicationsAuthorityByRole, WytIndustryApplicationsAuthorityByRoleId> implements IWytIndustryApplicationsAuthorityByRoleDao {

	@Override
	protected Class<WytIndustryApplicationsAuthorityByRole> getEntityClass() {
		return WytIndustryApplicationsAuthorityByRole.class;
	}

	@Override
	public void getWytIndustryappsByid(Integer appsid, PageResult pageResult) {
		// Unlike the corp-level variant, this pages the application row with that id, not its role
		// grants, into pageResult.
		String sql = "from WytIndustryApplications where id=" + appsid;
		getCommonDao().listPage(sql, pageResult);
	}
	@Override
	public void saveAppsRoles(Integer appsId, Integer... rids) {
		WytIndustryApplicationsAuthorityByRole appByRole = null;
		int count =0;
		for (Integer rid : rids) {
			appByRole = new WytIndustryApplicationsAuthorityByRole(appsId, rid);
			getCommonDao().save(appByRole);
			// Same batching as the corp-level save: a flush at count 0, 30, 60 and so on, checked
			// before count is incremented.
			if(count % 30 == 0){
				getCommonDao().flushAll();
			}
			count ++;
		}
	}
	
}
