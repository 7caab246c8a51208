/*
 * Declares data access for user-to-role links in a shared-disk project, keyed by a composite id:
 * moving a user between roles, listing and removing users by role, adding users and paging project
 * members.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRoleId;

import java.util.List;

public interface IWytSharingDiskUserRoleDao extends IBaseDao<WytSharingDiskUserRole, WytSharingDiskUserRoleId> {
	/**
	 * Takes the user, then the current role, then the target role, in that order.
	 */
	void updateUserRole(Integer user_id, Long preRole, Long newRole_id);

	List<WytSharingDiskUserRole> getUsersByRole(Long disk_role_id);

	List<WytCorpUser> getUsersByPID(Long role_id);

	void deleteByRole(Long disk_role_id);

	/**
	 * Takes a disk ID where addUserToRole takes a role ID.
	 */
	void addUsersToDefaultRole(Integer userId, Long disk_id, List<WytSharingDiskUserRole> userRoleList);

	/**
	 * Users to remove are Integer varargs; the method returns a Long value.
	 */
	Long deleteUserFromProject(Integer userId, Long projectId, Integer... users);

	void addUserToRole(Integer userId, Long role_id, List<WytSharingDiskUserRole> userRoleList);

	/**
	 * Returns nothing. Results are passed back through the PageResult argument, and keywords is
	 * a String.
	 */
	void getProjectUsers(Long disk_id, String keywords, PageResult page);

	void save(WytSharingDiskUserRole wytSharingDiskUserRole);
	
	/**
	 * Batch form of save, taking a whole list of links in one call.
	 */
	void saveBatch(List<WytSharingDiskUserRole> wytSharingDiskUserRoleList);
}
