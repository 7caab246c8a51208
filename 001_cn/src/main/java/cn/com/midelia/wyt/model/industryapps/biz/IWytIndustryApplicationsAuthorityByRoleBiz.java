package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.util.PageResult;

/**
 * Role ids and record ids are passed as String arrays, while appsId is an Integer.
 */
public interface IWytIndustryApplicationsAuthorityByRoleBiz 
{
	/**
	 * 获得由AppsId归类的通过角色权限的集合。
	 * @param appsId
	 * @param pageResult
	 */
	void listPageByAppsId(Integer appsId,PageResult pageResult);
	/**
	 * 以AppsId为Key创建一组通过角色的权限。
	 * @param appsId
	 * @param roleIds
	 */
	
	void saveAppsRoles(Integer appsId,String[] roleIds);
	/**
	 * 删除一组通过角色的应用权限。
	 * @param ids
	 */
	void deleteAppsRoles(String[] ids);
}
