/*
 * Declares the operations on user-to-role membership records, keyed by WytCorpUserRoleId. It
 * covers listing by user or by role, delete by composite key together with a cuid argument, a
 * company-admin check returning a Boolean wrapper, and save, update and paged listing.
 */
package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpUserRoleBiz<br>
 * @功能：企业用户的角色的处理类接口<br>
*/
public interface IWytCorpUserRoleBiz 
{
	//获得员工被加入的角色内容<br>
	public List<WytCorpUserRole> getByUserId(Integer userId);
	
	//获得角色下所有用户
	public List<WytCorpUserRole> getByRoleID(Integer roleId);
	
	//根据多组合键删除<br>
	public void delete(Integer cuid, WytCorpUserRoleId id);
	
	//判断用户是不是为企业管理员<br>
	public Boolean isCorpAdmin(Integer userId);
	
	//保存
	
	public void save(WytCorpUserRole wytCorpUserRole);
	//更新
	public void update(WytCorpUserRole wytCorpUserRole);
	
	/**
	 * Returns void, so the page reaches the caller through pageResult.
	 */
	public void listPage(WytCorpUserRole user,PageResult pageResult);
	
}
