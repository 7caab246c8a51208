package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.wyt.model.po.std.WytCorpRole;

import java.util.List;

/**
 * canDistrubutionRoles and distribute take boxed ids. distributedRoles takes int, so a null id
 * passed there fails on unboxing.
 */
public interface IWytCorpIndustryApplicationsAuthorityBiz
{
	/*
	 * 获取发布者可以授权给用户的所有授权角色   当前用户角色包含当前应用项目级程序员角色或者在(点在业务应用管理中心所在站点) 可发布点推项目级应用的顶级站点下
	 * findSelft 是否包含当前站点
	 */
	public List<WytCorpRole> canDistrubutionRoles(Integer appId,boolean findSelft,Integer corpId,Integer userId);
	
	/**
	 * 获取特定角色给特定用户 授权的所有角色
	 * 
	 * @param appId
	 * @param corpId 企业id
	 * @return
	 */
	List<WytCorpRole> distributedRoles(int appId,int corpId);
	
	/**
	 * appId 父站点eventid
	 * @param appId
	 * @param corpId
	 */
	void distribute(Integer appId,Integer corpId,Integer[] roles);
}
