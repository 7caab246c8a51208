/*
 * Declares business operations for corporate industry applications keyed by Integer: existence and
 * identity checks, per-user and per-branch listings, create, update and delete, paged listing for
 * corporate management, and sort changes. It extends IBaseBiz, redeclares save and update for this
 * entity, and adds a delete that takes the entity class with an int id.
 */
package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.dto.AppDto;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

import java.util.List;

/**
 * 企业应用相关
 * <br>MenuApps   wyt_applications
 */
public interface IWytCorpIndustryApplicationsBiz extends IBaseBiz<WytCorpIndustryApplications, Integer> {
	/**
	 * 更新编号
	 * @param app
	 */
	public void updatePostURLKey(WytCorpIndustryApplications app);
	/**
	 * 根据应用id查找相应应用是否存在
	 * @param id
	 * @return
	 */
	public boolean isAppExists(Integer id);

	public boolean isIdentityIDValid(String identityID,Integer id);
	
	public boolean isNotHaveDoEvents(Integer appId);
				   
	/**
	 * The two getByUserId overloads differ by their arguments: one scopes by corp, branch, user
	 * and position, the other takes a user and a software type as an int.
	 */
	public List<WytCorpIndustryApplications> getByUserId(Integer corpId,Integer branchsId,Integer uid,AppsPosition position);
	//去除站点权限检测，只检测角色
	public List<WytCorpIndustryApplications> getByUserId(Integer userId,int softwareType);
	
	public List<WytCorpIndustryApplications> getOriginalIndustry();
	
	public void save(WytCorpIndustryApplications app);
	
	public void delete(Class<WytCorpIndustryApplications> clz, int id);
	
	public void update(WytCorpIndustryApplications app);
	
	public List<WytCorpIndustryAppBranchs> getByBranchs(Integer branchsId);
	
	public Pagination getForCorpMngAppsList(Integer corpId,AppDto appDto,int pageNo, int pageSize);
	
	public void modifySort(Integer[] appsIds,Integer[] sorts);
	
}
