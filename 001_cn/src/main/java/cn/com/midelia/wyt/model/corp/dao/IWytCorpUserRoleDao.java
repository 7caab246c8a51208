/*
 * Declares data access for user-role links keyed by a composite id: lookups by user or by role,
 * deletes by user, an admin check on a role id, save and update, a paged listing into the given
 * PageResult, and revokeAll and clean keyed by user id and corp id.
 */
package cn.com.midelia.wyt.model.corp.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRole;
import cn.com.midelia.wyt.model.po.std.WytCorpUserRoleId;

import java.util.List;

public interface IWytCorpUserRoleDao extends
		IBaseDao<WytCorpUserRole, WytCorpUserRoleId> {
	/**
	 * 获取
	 * 
	 * @return
	 */
	List<WytCorpUserRole> getByUserId(Integer userId);

	List<WytCorpUserRole> getUsersByRoleId(Integer roleId);
	

	/**
	 * 删除用户
	 * 
	 * @param userId
	 * @return
	 */
	Boolean deleteUser(Integer userId);

	/**
	 * 删除
	 * 
	 * @param userId
	 * @param corpRoleId
	 */
	void delete(Integer userId, WytCorpUserRoleId corpRoleId);

	public Boolean isCorpAdmin(Integer adminRoleID);

	public void save(WytCorpUserRole wytCorpUserRole);

	public void update(WytCorpUserRole wytCorpUserRole);

	public void listPage(WytCorpUserRole wytCorpUserRole, PageResult pageResult);

	public void revokeAll(Integer uid);

	public void clean(Integer corpId);
}
