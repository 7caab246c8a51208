/*
 * Declares data access for per-user permission records on a shared-disk file, under a composite
 * key; flags are set for several users at once, and getFileAuth fetches one user's record.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUserId;

import java.util.List;

public interface IWytSharingDiskFileAuthorityByUserDao extends
		IBaseDao<WytSharingDiskFileAuthorityByUser, WytSharingDiskFileAuthorityByUserId> {
	/**
	 * User IDs are Integer varargs sharing one flag value and one file ID.
	 */
	public void updateRead(Boolean isCanRead, Long file_ID, Integer... userId);

	public void updateWrite(Boolean isCanWrite, Long file_ID, Integer... userId);

	public void updateSetting(Boolean isCanSpecial, Long file_ID, Integer... userId);

	Boolean isManager(Long fileID, Integer userID);
	public WytSharingDiskFileAuthorityByUser getFileAuth(Long file_id, Integer user_id);
	List<WytSharingDiskFileAuthorityByUser> getGrantAuth(Long file_id);
}
