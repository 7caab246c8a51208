/*
 * Implements the directory role-permission service by passing every interface call to the injected
 * DAO with the same arguments. The three setters run with REQUIRED propagation and join a caller's
 * transaction. isManager and getGrantAuth use NOT_SUPPORTED with readOnly, so they run outside any
 * transaction.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryAuthorityByRoleBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryAuthorityByRoleDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRole;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSharingDiskDirectoryAuthorityByRoleBiz implements IWytSharingDiskDirectoryAuthorityByRoleBiz 
{
	 @Resource
	 IWytSharingDiskDirectoryAuthorityByRoleDao wytSharingDiskDirectoryAuthorityByRoleDao;
	 
	 @Override
	 @Transactional(propagation=Propagation.REQUIRED)
	 public void updateRead( Boolean canRead,Long objId,Long ...roles)
	 {
		 // The roles varargs array is handed on whole, so the DAO sees exactly the ids given,
		 // including an empty array when none are passed.
		 wytSharingDiskDirectoryAuthorityByRoleDao.updateRead(canRead, objId, roles);
	 }
	 
	 @Override
	 @Transactional(propagation=Propagation.REQUIRED)
	 public void updateWrite( Boolean canWrite,Long objId,Long ...roles)
	 {
		 wytSharingDiskDirectoryAuthorityByRoleDao.updateWrite(canWrite, objId, roles);
	 }
	 
	 @Override
	 @Transactional(propagation=Propagation.REQUIRED)
	 public void updateSetting( Boolean canSpecial,Long objId,Long ...roles)
	 {
		 wytSharingDiskDirectoryAuthorityByRoleDao.updateSetting(canSpecial, objId, roles);
	 }
	 
	 @Override
	 @Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	 public Boolean isManager( Long objId,Long roleId)
	 {
		// The boxed Boolean from the DAO is returned as-is, with no defaulting here.
		return wytSharingDiskDirectoryAuthorityByRoleDao.isManager(objId, roleId);
	 }
	 
	public static void main(String[] args)
	{
		 
	}

	 /**
	  * 获取授权信息
	  */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytSharingDiskDirectoryAuthorityByRole> getGrantAuth(Long id)
	{
		return wytSharingDiskDirectoryAuthorityByRoleDao.getGrantAuth(id);
	}
}
