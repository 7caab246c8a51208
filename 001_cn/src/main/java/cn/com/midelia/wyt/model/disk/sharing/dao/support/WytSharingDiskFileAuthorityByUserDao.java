/*
 * Repository for per-user permission rows on shared-disk files, built the same way as the role
 * version. Bulk updaters set one flag on one file for a list of user ids. isManager reads the
 * special flag for one user, getFileAuth returns that user's whole row, and getGrantAuth lists
 * every user grant on a file. User ids are Integer and file ids are Long. The flag and the file id
 * are bound as parameters, while the user ids are joined into the HQL IN list.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileAuthorityByUserDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUserId;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 共享盘文件权限（用户）
 */

@Repository
public class WytSharingDiskFileAuthorityByUserDao extends
		BaseDao<WytSharingDiskFileAuthorityByUser,WytSharingDiskFileAuthorityByUserId > implements IWytSharingDiskFileAuthorityByUserDao {

	public WytSharingDiskFileAuthorityByUserDao() {
		super();
	}
	/**
	 * Users 4 and 9 give user.id in (4,9). canRead binds to the first ? and objId to the second,
	 * so only canRead changes on those users' rows for this file.
	 */
	public void updateRead(Boolean canRead, Long objId, Integer... users){
		String inStr=StringUtils.join(users, ",");
		String Hql="update WytSharingDiskFileAuthorityByUser set canRead=? where file.id=? and user.id in (" + inStr + ")";
		getCommonDao().executeUpdate(Hql, canRead,objId);
	}
	public void updateWrite(Boolean canWrite, Long objId, Integer... users){
		String inStr=StringUtils.join(users, ",");
		String Hql="update WytSharingDiskFileAuthorityByUser set canWrite=? where file.id=? and user.id in (" + inStr + ")";
		getCommonDao().executeUpdate(Hql, canWrite,objId);
	}
	/**
	 * Sets canSpecial, the same column that isManager reads back.
	 */
	public void updateSetting(Boolean canSpecial, Long objId, Integer... users){
		String inStr=StringUtils.join(users, ",");
		String Hql="update WytSharingDiskFileAuthorityByUser set canSpecial=? where file.id=? and user.id in (" + inStr + ")";
		getCommonDao().executeUpdate(Hql, canSpecial,objId);
	}
	public Boolean isManager(Long objId, Integer userId){
		return (Boolean) getCommonDao().uniqueResult("select canSpecial from WytSharingDiskFileAuthorityByUser where file.id=? and user.id=?", objId, userId);
	}
	/**
	 * Returns the full permission row, so a caller gets all three flags in one query instead of
	 * calling once per flag.
	 */
	public WytSharingDiskFileAuthorityByUser getFileAuth(Long objId, Integer userId){
		return (WytSharingDiskFileAuthorityByUser) getCommonDao().uniqueResult("from WytSharingDiskFileAuthorityByUser where file.id=? and user.id=?", objId, userId);
	}
	@Override
	public List<WytSharingDiskFileAuthorityByUser> getGrantAuth(Long fileId) {
		return getCommonDao().find("from WytSharingDiskFileAuthorityByUser where id.fileId=?", fileId);
	}
	@Override
	protected Class<WytSharingDiskFileAuthorityByUser> getEntityClass() {
		return WytSharingDiskFileAuthorityByUser.class;
	}
}
