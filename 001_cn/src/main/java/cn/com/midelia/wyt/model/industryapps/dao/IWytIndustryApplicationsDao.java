package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;

import java.util.List;

/**
 * Lookups of the apps a user may use, filtered by position or softwareType.
 */
public interface IWytIndustryApplicationsDao extends IBaseDao<WytIndustryApplications, Integer> {
	/**
     * 通过用户id 从 WytIndustryapps中获取可使用的应用列表
     * @param uid
     * @param position
     */
    public List<WytIndustryApplications> getByUserId(Integer uid, AppsPosition position);
	
	/**
     * 通过用户id获取可使用的网页中心应用列表
     * @param uid
     * @param softwareType 
     * softwareType，app图标的颜色类型
     */
	public List<WytIndustryApplications> getByUserId(Integer uid, int softwareType);
	
	/**
     * 通过用户id和级别授权配置的应用分区获取可用的网页中心应用列表
     * @param uid
     * @param position 
     */
	public List<WytIndustryApplications> getByUserIdByRoleAndCorplevel(Integer uid, AppsPosition position);
	/**
     * 通过用户id和角色授权配置的应用分区获取可用的APP应用列表
     * @param uid
     * @param softwareType 
     */
	public List<WytIndustryApplications> getByUserIdByRoleAndCorplevel(Integer uid, int softwareType);

	public List<WytIndustryApplications> find(String hql, Object... params);
}
