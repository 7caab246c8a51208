/*
 * Declares the operations on records that give a company role view access to departments, keyed by
 * WytCorpBranchAuthorityByRoleId. Grants can be listed by department, optionally with an extra
 * operator id, checked for one role and department, listed per user, and deleted with an
 * all-or-one flag.
 */
package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByRoleBiz<br>
 * @功能：企业的某个角色对于一些部门的查看权限处理类接口<br>
  */
public interface IWytCorpBranchAuthorityByRoleBiz 
{
	//根据branchId获得对它有查看权限的角色集合
	public List<WytCorpBranchAuthorityByRole> getByBranchId(Integer opId, Integer branchId);

	//根据branchId获得对它有查看权限的角色集合
	public List<WytCorpBranchAuthorityByRole> getByBranchId(Integer branchId);

	//根据roleId将权限全部清除
	public void delete(Class<WytCorpBranchAuthorityByRole> cls, WytCorpBranchAuthorityByRoleId wytCorpBranchAuthorityByRoleId, Boolean isAllDelete);
	
	//查看这个角色是不是对这个这个部门的查看权限
	public boolean isRoleGrantForBranchs(Integer branchId,Integer roleId);
	
	//判断这个角色能不能查看该部门下员工的客户信息
	public WytCorpBranchAuthorityByRole isCanView(Integer branchId,Integer currUserRoleId);
	
	//根据用户信息获取
	public List<WytCorpBranchAuthorityByRole> get(WytUser user);
	
	/**
	 * Stores one new role-to-department grant record.
	 */
	public void save(WytCorpBranchAuthorityByRole wytCorpBranchAuthorityByRole);
	/**
	 * Writes changes to an existing grant record.
	 */
	public void update(WytCorpBranchAuthorityByRole obj);
	/**
	 * Returns nothing, so any page of results must come back through pageResult.
	 */
	public void listPage(WytCorpBranchAuthorityByRole obj,PageResult pageResult);
}
