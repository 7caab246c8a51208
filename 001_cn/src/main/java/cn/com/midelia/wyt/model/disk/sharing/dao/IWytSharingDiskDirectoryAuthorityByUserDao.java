/*
 * Declares data access for per-user permission records on a shared-disk directory, under a
 * composite key; flags are set for several users at once, and getAuth fetches one user's record.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUserId;

import java.util.List;

public interface IWytSharingDiskDirectoryAuthorityByUserDao extends
		IBaseDao<WytSharingDiskDirectoryAuthorityByUser, WytSharingDiskDirectoryAuthorityByUserId> {
	/**
	 * User IDs are Integer varargs sharing one flag value and one directory.
	 */
	public void updateRead(Boolean isCanRead, Long dirId, Integer... userID);

	public void updateWrite(Boolean isCanWrite, Long dirId, Integer... userID);

	public void updateSetting(Boolean isCanSpecial, Long dirId, Integer... userID);

	Boolean isManager(Long dirID, Integer userID);
	public List<WytSharingDiskDirectoryAuthorityByUser> getGrantAuth(Long dir_id);
	public WytSharingDiskDirectoryAuthorityByUser getAuth(Long dirId, Integer user_id);
	/**
	 * Takes the directory IDs as a single String, unlike the Long IDs used by the rest of this
	 * interface.
	 */
	void deleteByDirId(String ids);
}
