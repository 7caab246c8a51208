/*
 * Reads and updates per-user permission rows for shared-disk directories, following the same
 * pattern as the role-based DAO but keyed by Integer user ids. Each update method joins the user
 * ids into an HQL IN clause and binds the flag and directory id as the two positional parameters.
 * isManager reads back the canSpecial flag that updateSetting writes. getAuth loads the full row
 * for one directory and user, and getGrantAuth loads all rows for one directory.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryAuthorityByUserDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUserId;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class WytSharingDiskDirectoryAuthorityByUserDao extends BaseDao<WytSharingDiskDirectoryAuthorityByUser,WytSharingDiskDirectoryAuthorityByUserId> 
	implements IWytSharingDiskDirectoryAuthorityByUserDao {

	@Override
	protected Class<WytSharingDiskDirectoryAuthorityByUser> getEntityClass() {
		return WytSharingDiskDirectoryAuthorityByUser.class;
	}


	@Override
	public void updateRead(Boolean canRead, Long objId,Integer... users) {
 		// For users 5 and 9 this gives "5,9", so the clause becomes "user.id in (5,9)"; only
 		// canRead and objId are bound, in that order.
 		String inStr = StringUtils.join(users, ",");
 		String Hql = "update WytSharingDiskDirectoryAuthorityByUser set canRead=? where directory.id=? and user.id in (" + inStr + ")";
		getCommonDao().executeUpdate(Hql,canRead, objId);
	}

	
	@Override
	public void updateWrite(Boolean canWrite, Long objId, Integer...users) {
 		String inStr = StringUtils.join(users, ",");
 		String Hql = "update WytSharingDiskDirectoryAuthorityByUser set canWrite=? where directory.id=? and user.id in (" + inStr + ")";
		getCommonDao().executeUpdate(Hql,canWrite, objId);
	}
 

	@Override
	public void updateSetting(Boolean canSpecial, Long objId, Integer...users) {
 		String inStr = StringUtils.join(users, ",");
 		// canSpecial is the column that isManager later selects as the manager flag.
 		String Hql = "update WytSharingDiskDirectoryAuthorityByUser set canSpecial=? where directory.id=? and user.id in ("
 		+ inStr + ")";
		getCommonDao().executeUpdate(Hql,canSpecial, objId);
	}


	@Override
	public Boolean isManager(Long objId, Integer userId) {
		// Returns the canSpecial value from the single row matching both the directory and the
		// user, cast to Boolean.
		return (Boolean) getCommonDao().uniqueResult("select canSpecial from WytSharingDiskDirectoryAuthorityByUser where directory.id=? and user.id=?",new Object[]{objId,userId});
	}


	@Override
	public List<WytSharingDiskDirectoryAuthorityByUser> getGrantAuth(Long dirId) {
		// Filters on the directoryId part of the composite key, returning every user's permission
		// row for the directory.
		return getCommonDao()
				.find("from WytSharingDiskDirectoryAuthorityByUser where id.directoryId=?",	new Object[]{dirId}); 
	}


	@Override
	public void deleteByDirId(String dirIds) {
	}


	@Override
	public WytSharingDiskDirectoryAuthorityByUser getAuth(Long objId,
			Integer userId) {
		// Unlike isManager, this returns the whole entity for the directory and user pair, so
		// callers can read all three flags from one query.
		return (WytSharingDiskDirectoryAuthorityByUser) getCommonDao().uniqueResult("from WytSharingDiskDirectoryAuthorityByUser where directory.id=? and user.id=?",new Object[]{objId,userId});
	}

}
