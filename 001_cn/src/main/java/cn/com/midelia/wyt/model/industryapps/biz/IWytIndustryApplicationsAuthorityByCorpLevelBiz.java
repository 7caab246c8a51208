package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.util.PageResult;

/**
 * Corp levels and record ids are passed as String arrays, while appsId is an Integer.
 */
public interface IWytIndustryApplicationsAuthorityByCorpLevelBiz 
{
	/**
	 * 获得由AppsId归类的通过点企级管理员权限的集合。
	 * @param appsId
	 * @param pageResult
	 */
	void listPageByAppsId(Integer appsId,PageResult pageResult);
	/**
	 * 以AppsId为Key创建通过点企级管理员权限的应用
	 * @param appsId
	 * @param corpLevels
	 */
	
	void saveAppsCorpLevel(Integer appsId,String[] corpLevels);
	/**
	 * 删除一组AppsAuthorityByCorpLevel
	 * @param ids
	 */
	void deleteAppsCorpLevel(String[] ids);
}
