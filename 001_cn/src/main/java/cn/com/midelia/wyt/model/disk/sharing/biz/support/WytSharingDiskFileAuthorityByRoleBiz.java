/*
 * Spring service that passes role-based file authority calls to its DAO, adding only transaction
 * settings: the three flag updates for read, write and setting join or start a transaction, while
 * isManager and getGrantAuth run read-only outside one. No permission check is made here; the flag
 * value and role ids reach the DAO exactly as given, so callers decide who may change them.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileAuthorityByRoleDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByRole;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSharingDiskFileAuthorityByRoleBiz implements IWytSharingDiskFileAuthorityByRoleBiz {

	@Resource
	IWytSharingDiskFileAuthorityByRoleDao wytSharingDiskFileAuthorityByRoleDao;
	
	/**
	 * roleId is a varargs array, so one call can set the same flag for several roles on one file.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateRead(Boolean canRead, Long fileId, Long... roleId) {
		wytSharingDiskFileAuthorityByRoleDao.updateRead(canRead, fileId, roleId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void updateWrite(Boolean canWrite, Long fileId, Long... roleId) {
		wytSharingDiskFileAuthorityByRoleDao.updateWrite(canWrite, fileId, roleId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void updateSetting(Boolean canSpecial, Long fileId, Long... roleId) {
		wytSharingDiskFileAuthorityByRoleDao.updateSetting(canSpecial, fileId, roleId);
		
	}

	/**
	 * Keyed by a Long role id, whereas the user-based service's isManager takes an Integer user
	 * id.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public Boolean isManager(Long fileId, Long roleId) {
		return wytSharingDiskFileAuthorityByRoleDao.isManager(fileId, roleId);
	}
	
	public static void main(String args[]){
    
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytSharingDiskFileAuthorityByRole> getGrantAuth(Long fileId) {
		return wytSharingDiskFileAuthorityByRoleDao.getGrantAuth(fileId);
	}
	
}
