/*
 * Declares the operations on records that give a role view access to customers, keyed by
 * WytCorpUserAuthorityByRoleId. It covers lookup by two user ids, a per-user listing, and save,
 * delete, update and paged listing.
 */
package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByRoleId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByRoleBiz<br>
 * @功能：角色对于客户的查看权限处理类接口<br>
*/
public interface IWytCorpUserAuthorityByRoleBiz 
{
	//根据roleId来设置角色查看的客户信息<br>
	public List<WytCorpUserAuthorityByRole> getByUserId(Integer cuid, Integer uid);
	
	//根据用户列出角色对于客户的查看权限
	public List<WytCorpUserAuthorityByRole> get(WytUser user);
	
	public void save(WytCorpUserAuthorityByRole wytCorpUserAuthorityByRole);
	
	public void delete(Class<WytCorpUserAuthorityByRole> cls, WytCorpUserAuthorityByRoleId id);
	
	public void update(WytCorpUserAuthorityByRole wytCorpUserAuthorityByRole);
	/**
	 * Takes an untyped Object as its query argument and returns void, so results reach the caller
	 * through pageResult.
	 */
	public void listPage(Object obj,PageResult pageResult);
}
