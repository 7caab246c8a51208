/*
 * Declares data access for role-based permission records on a shared-disk directory, stored under
 * a composite key, with per-directory flags set for groups of roles.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRoleId;

import java.util.List;

public interface IWytSharingDiskDirectoryAuthorityByRoleDao extends
		IBaseDao<WytSharingDiskDirectoryAuthorityByRole, WytSharingDiskDirectoryAuthorityByRoleId> {
	/**
	 * Role IDs are varargs, so one flag value applies to several roles on the same directory.
	 */
	public void updateRead(Boolean isCanRead, Long dir_id,Long... role_ids);

	public void updateWrite(Boolean isCanWrite, Long dir_id,Long... role_ids);

	public void updateSetting(Boolean isCanSpecial, Long dir_id,Long... role_ids);

	Boolean isManager(Long dirID, Long roleID);
	List<WytSharingDiskDirectoryAuthorityByRole> getGrantAuth(Long dir_id);
}
