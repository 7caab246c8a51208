/*
 * Declares storage for WytCorpIndustryApplications rows with Integer keys. Beyond IBaseDao it
 * offers boolean checks on an app id and on an identity id within a corp. It also gives per-user
 * app lists filtered either by corp, branch and AppsPosition or by a softwareType number, a list
 * of original rows, a per-corp clean, an update, and a Pagination for a page number and size.
 */
package cn.com.midelia.wyt.model.industryapps.dao;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

import java.util.List;

public interface IWytCorpIndustryApplicationsDao extends IBaseDao<WytCorpIndustryApplications, Integer> {

	/**
	 * 判断原始应用是否存在
	 * @param appId
	 */
	public abstract boolean isAppExists(Integer appId);

	
	public boolean isIdentityIDValid(String identityId, Integer corpId);
	
	/**
	 * 不存在事件的应用是否存在
	 * @param appId
	 */
	public boolean isNotHaveDoEvents(Integer appId);
	
	/**
     * 通过用户id获取可使用的网页中心应用列表
     * @param corpId 企业ID
     * @param uid 
     * 用户ID，position应用位置
     */
    public List<WytCorpIndustryApplications> getByUserId(Integer corpId, Integer branchsId, Integer uid, AppsPosition position);
	
    /**
     * 通过用户id和网页中心应用分区获取可用的网页中心应用列表
     * @param uid
     * @param softwareType 
     * softwareType，app图标的颜色类型
     */
	public List<WytCorpIndustryApplications> getByUserId(Integer uid, int softwareType);
	
	/**
	 * 获取所有的原始Industry数据
	 */
	public List<WytCorpIndustryApplications> getOriginalIndustry();
	
	/**
	 * 清除该应用管理员设置的数据
	 * @param corpId
	 */
	public void clean(Integer corpId);


	public void update(WytCorpIndustryApplications app);

	public Pagination getAppsReturnPage(int pageNo, int pageSize);

}
