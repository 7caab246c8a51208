/*
 * Declares business operations for industry applications keyed by Integer. It covers per-user
 * listings, either by role and corporate level or by role alone, each overloaded for a position or
 * a software type. It also covers create and update, paged listing from an AppDto, bulk deletion,
 * sort changes and lookup by menu name.
 */
package cn.com.midelia.wyt.model.industryapps.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.AppDto;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;

import java.util.List;

/**
 * 企业应用相关
 * <br>MenuApps   wyt_applications
 */
public interface IWytIndustryApplicationsBiz extends IBaseBiz<WytIndustryApplications, Integer> {

	/**
	 * 根据用户Id，企业级或者项目级。<br/>
	 * 只要在程序管理列表->修改程序信息-> 授权点企级，选择该级别，就可以得到相应的权限。
	 * @param userId
	 * @param position 应用的位置区域
	 * @return
	 */
	public List<WytIndustryApplications> getByUserIdByRoleAndCorplevel(Integer userId,AppsPosition position);
	
	//去除站点权限检测，只检测角色
	public List<WytIndustryApplications> getByUserIdByRoleAndCorplevel(Integer userId,int softwareType);
	
	/**
	 * 根据用户所有的角色，获得其下所有的应用（部分）<br/>
	 * 首先在程序管理功能中，把所有应用加入；新增一个角色，通过“授权角色”，选择该角色，即可对应权限。
	 * @param userId
	 * @param position
	 */
	public List<WytIndustryApplications> getByUserId(Integer userId,AppsPosition position);
	public List<WytIndustryApplications> getByUserId(Integer userId,int softwareType);
	
	public void save(WytIndustryApplications app);
	/**
	 * savePc sits beside save as a separate create operation with the same argument type.
	 */
	public void savePc(WytIndustryApplications app);
	public void update(WytIndustryApplications app);
	
	public void listPage(AppDto appDto,PageResult result);
	
	/**
	 * Ids arrive as strings here, unlike the Integer ids used for sorting.
	 */
	public void delApps(String[] appIds);
	

	/**
	 * 保存父菜单的位置变更后，需要更改孩子菜单的位置也更新。
	 * @param ids
	 * @param sorts
	 */
	public void modifySort(Integer[] ids,Integer[] sorts);
	
	/**
	 * Returns a single application rather than a list.
	 */
	public WytIndustryApplications getByMenuName(String menuName);
	
	
}
