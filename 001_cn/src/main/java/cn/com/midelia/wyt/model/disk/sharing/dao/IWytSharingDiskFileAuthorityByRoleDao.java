/*
 * Declares data access for role-based permission records on a shared-disk file, under a composite
 * key, with the same methods as the directory-level role permissions.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByRoleId;

import java.util.List;

public interface IWytSharingDiskFileAuthorityByRoleDao extends
		IBaseDao<WytSharingDiskFileAuthorityByRole, WytSharingDiskFileAuthorityByRoleId> {
	/**
	 * Role IDs are varargs, so one flag value applies to several roles on the same file.
	 */
	public void updateRead(Boolean isCanRead, Long file_id, Long... role_ids);

	public void updateWrite(Boolean isCanWrite, Long file_id, Long... role_ids);

	public void updateSetting(Boolean isCanSpecial, Long file_id, Long... role_ids);

	Boolean isManager(Long fileID, Long roleID);
	List<WytSharingDiskFileAuthorityByRole> getGrantAuth(Long file_id);
}
