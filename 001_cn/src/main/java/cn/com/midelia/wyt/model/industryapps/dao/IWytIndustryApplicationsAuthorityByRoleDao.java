/*
 * Declares storage for role-to-app grant rows keyed by WytIndustryApplicationsAuthorityByRoleId.
 * Its two extra operations fill a PageResult with the apps linked to a role id, and save grants of
 * a varargs list of app ids to one role.
 */
package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplicationsAuthorityByRoleId;

public interface IWytIndustryApplicationsAuthorityByRoleDao extends IBaseDao<WytIndustryApplicationsAuthorityByRole, WytIndustryApplicationsAuthorityByRoleId> {
	
	/**
	 * 通过角色分页查询应用
	 * 通过roleId关联查询wytIndustryapps
	 * @param roleId
	 * @param pageResult
	 */
	public abstract void getWytIndustryappsByid(Integer roleId, PageResult pageResult);
	
	/**
	 * 角色编辑中授权设置，选中应用角色关联表
	 * 
	 * @param roleId
	 * @param appIds
	 */
	public abstract void saveAppsRoles(Integer roleId, Integer  ...appIds);

}
