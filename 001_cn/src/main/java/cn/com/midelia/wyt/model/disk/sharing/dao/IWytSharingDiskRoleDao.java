/*
 * Declares data access for roles inside a shared-disk project: listing them by project, saving,
 * assigning users, deleting and modifying.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskUserRole;

import java.io.Serializable;
import java.util.List;

public interface IWytSharingDiskRoleDao extends IBaseDao<WytSharingDiskRole, Long> {

	List<WytSharingDiskRole> getByPrjID(Long project_id);

	/**
	 * Declared here with a Serializable return value.
	 */
	Serializable save(WytSharingDiskRole role);

	/**
	 * Attaches a list of user-role links to the role given by role_id.
	 */
	void addUsersToRole(Long role_id, List<WytSharingDiskUserRole> userRoleList);

	/**
	 * Takes deleter and disk_id as well as the role ID being deleted.
	 */
	void delete(Integer deleter, Long disk_id, Long disk_role_id);

	void modifyRole(Integer userId, WytSharingDiskRole role);
}
