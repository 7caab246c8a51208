/*
 * Service contract for linking adverts to user roles and role levels: paging the links of one
 * advert, adding, changing, deleting and enabling links, and querying or counting them by
 * configuration, role and level.
 */
package cn.com.midelia.wyt.model.adver.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverRole;

import java.util.List;

public interface IWytSysAdverRoleBiz extends IBaseBiz<WytSysAdverRole,Integer>{
	public void getRoleAdvers(PageResult page,Integer id);
	public void addRoleAdver(WytSysAdverRole wytSysAdverRole,Boolean isCustomer);
	public void delRoleAdver(Integer[] ids,Integer roleId);
	public void roleAdverModify(WytSysAdverRole wytSysAdverRole);
	public List<WytSysAdverRole> getByConfiguration(String configuration);
	public void roleAdverActivation(WytSysAdverRole wytSysAdverRole);
	public List<WytSysAdverRole> getByRoleAndLeavel(String configration,Integer roleId,Integer leavel);
	public Integer getRoleAdverByRoleAndConfigurationCount(String configuration,Integer roleId,Integer leavelId);
}
