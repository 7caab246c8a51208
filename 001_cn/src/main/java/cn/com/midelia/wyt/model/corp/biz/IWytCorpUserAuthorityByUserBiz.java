/*
 * Declares the operations on records that let a user view customers, keyed by
 * WytCorpUserAuthorityByUserId. It covers lookup by operator and user id, a per-user listing,
 * single and list saves, delete by composite key, update and paged listing.
 */
package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytCorpUserAuthorityByUserId;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytCorpUserAuthorityByUserBiz<br>
 * @功能：用户对于客户的查看权限处理类接口<br>
*/
public interface IWytCorpUserAuthorityByUserBiz 
{
	//获得企业授权人拥有此客户的查看权限的权限记录<br>
	public List<WytCorpUserAuthorityByUser> getByUserId(Integer opId, Integer uid);
	
	//根据用户信息获取
	public List<WytCorpUserAuthorityByUser> get(WytUser user);	
		
	public void save(WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser);
	
	/**
	 * Saves a whole list of grant records in one call, alongside the single-record overload.
	 */
	public void save(List<WytCorpUserAuthorityByUser> users);
	
	//根据多组合键删除<br>
	public void delete(WytCorpUserAuthorityByUserId id);
	
	public void update(WytCorpUserAuthorityByUser wytCorpUserAuthorityByUser);
	
	/**
	 * Returns void, so the page reaches the caller through pageResult.
	 */
	public void listPage(WytCorpUserAuthorityByUser user,PageResult pageResult);	
}
