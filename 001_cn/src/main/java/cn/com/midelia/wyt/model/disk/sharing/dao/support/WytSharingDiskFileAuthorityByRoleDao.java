/*
 * Repository for per-role permission rows on shared-disk files. Three bulk updaters each set one
 * flag (read, write or special) on one file for several roles, isManager reads the special flag
 * for a single role, and getGrantAuth lists every role grant on a file. All of them go through the
 * common DAO from BaseDao. The flag value and the file id are bound as parameters, while the role
 * ids are joined into the HQL IN list.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileAuthorityByRoleDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByRoleId;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 共享硬盘文件权限（角色）
 */

@Repository
public class WytSharingDiskFileAuthorityByRoleDao extends
		BaseDao<WytSharingDiskFileAuthorityByRole, WytSharingDiskFileAuthorityByRoleId> implements IWytSharingDiskFileAuthorityByRoleDao {

	public WytSharingDiskFileAuthorityByRoleDao() {
		super();
	}
	
	/**
	 * Role ids 3 and 7 give role in(3,7). The two ? are bound in order to canRead and then fileId,
	 * and only canRead changes on the matching rows.
	 */
	public void updateRead(Boolean canRead, Long fileId, Long... roleId){
		String longStr=StringUtils.join(roleId, ",");
		getCommonDao().executeUpdate("update WytSharingDiskFileAuthorityByRole set canRead=? where file.id=? and role in(" + longStr + ")", canRead,fileId);
	}
	
	/**
	 * Same shape as updateRead, but writes only canWrite.
	 */
	public void updateWrite(Boolean canWrite,Long fileId, Long... roleId){
		String longStr=StringUtils.join(roleId, ",");
		getCommonDao().executeUpdate("update WytSharingDiskFileAuthorityByRole set canWrite=? where file.id=? and role in(" + longStr + ")", canWrite,fileId);
	}
	
	public void updateSetting(Boolean canSpecial,Long fileId, Long... roleId){
		String longStr=StringUtils.join(roleId, ",");
		getCommonDao().executeUpdate("update WytSharingDiskFileAuthorityByRole set canSpecial=? where file.id=? and role in(" + longStr + ")", canSpecial,fileId);
	}
	
	/**
	 * Reads canSpecial from the row for this file and role and returns it cast to Boolean.
	 */
	public Boolean isManager(Long fileId, Long roleId){
		return (Boolean) getCommonDao().uniqueResult("select canSpecial from WytSharingDiskFileAuthorityByRole where file.id=? and role.id=?", fileId, roleId);
	}
	
	public static void main(String[] args) {	
	}

	@Override
	public List<WytSharingDiskFileAuthorityByRole> getGrantAuth(Long fileId) {
		return getCommonDao().find("from WytSharingDiskFileAuthorityByRole where id.fileId=?",fileId);
	}

	@Override
	protected Class<WytSharingDiskFileAuthorityByRole> getEntityClass() {
		return WytSharingDiskFileAuthorityByRole.class;
	}
}
