/*
 * Declares the operations on records that let one company user view departments, keyed by
 * WytCorpBranchAuthorityByUserId. Grants can be read by department, optionally with an extra
 * operator id, or by user, and saved one at a time or as a whole list. Deleting takes an
 * applyChild flag alongside the composite key.
 */
package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchAuthorityByUserBiz<br>
 * @功能：企业的某个人对于一些部门的查看权限处理类接口<br>
*/
public interface IWytCorpBranchAuthorityByUserBiz 
{
	//获得某部门被哪些人可以查看,或指定某个人是否可以查看此部门<br/>
	public List<WytCorpBranchAuthorityByUser> getByBranchId(Integer opId, Integer branchId) ;
	//根据branchId将权限全部清除<br/>
	public void delete(Class<WytCorpBranchAuthorityByUser> cls, WytCorpBranchAuthorityByUserId wytCorpBranchAuthorityByUserId,Boolean applyChild);
	//获得部门下授权的所有人<br/>
	public List<WytCorpBranchAuthorityByUser> getByBranchId(Integer branchId);
	//获得某人能看哪几个部门<br/>
	public List<WytCorpBranchAuthorityByUser> getByUserId(Integer userId);
	//根据用户获取信息
	public List<WytCorpBranchAuthorityByUser> get(WytUser user);	
	
	//分页查询
	public void listPage(WytCorpBranchAuthorityByUser obj,PageResult pageResult);
	
	//更新
	public void update(WytCorpBranchAuthorityByUser obj);
	
	//保存
	
	public void save(WytCorpBranchAuthorityByUser wytCorpBranchAuthorityByUser);
	
	//保存List
	public void save(List<WytCorpBranchAuthorityByUser> authorityByUsers);
	
	/**
	 * Looks up the grant for one department and user. It returns the grant record itself, not a
	 * boolean.
	 */
	public WytCorpBranchAuthorityByUser isCanView(Integer branchId,Integer userId) ;
	
}
