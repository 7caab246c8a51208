/*
 * Implements the per-user directory permission service. Each flag setter and lookup passes its
 * arguments unchanged to the injected DAO and returns its result. The setters use REQUIRED
 * propagation, so several of them inside one caller transaction commit or roll back together.
 * isManager, getGrantAuth and getAuth run read-only outside any transaction.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryAuthorityByUserBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryAuthorityByUserDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSharingDiskDirectoryAuthorityByUserBiz implements IWytSharingDiskDirectoryAuthorityByUserBiz 
{
	 @Resource
	 IWytSharingDiskDirectoryAuthorityByUserDao wytSharingDiskDirectoryAuthorityByUserDao;
	 
	 @Override
	 @Transactional(propagation=Propagation.REQUIRED)
	 public void updateRead( Boolean canRead,Long objId,Integer ...users)
	 {
		 // users is passed on as the same array, so a call without ids forwards an empty array.
		 wytSharingDiskDirectoryAuthorityByUserDao.updateRead(canRead, objId, users);
	 }
	 
	 @Override
	 @Transactional(propagation=Propagation.REQUIRED)
	 public void updateWrite( Boolean canWrite,Long objId,Integer ...users)
	 {
		 wytSharingDiskDirectoryAuthorityByUserDao.updateWrite(canWrite, objId, users);
	 }
	 
	 @Override
	 @Transactional(propagation=Propagation.REQUIRED)
	 public void updateSetting( Boolean canSpecial,Long objId,Integer ...users)
	 {
		 wytSharingDiskDirectoryAuthorityByUserDao.updateSetting(canSpecial, objId, users);
	 }
	 
	 @Override
	 @Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	 public Boolean isManager( Long objId,Integer userId)
	 {
		 return wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, userId);
	 }

	 /**
	  * 获取授权信息
	  */
	 @Override
		@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	 public List<WytSharingDiskDirectoryAuthorityByUser> getGrantAuth(Long dirId)
	{
		return wytSharingDiskDirectoryAuthorityByUserDao.getGrantAuth(dirId);
	}
	
	@Override
	public void deleteByDirId(String dirId)
	{
		
	}
	
	/**
	 * 获取目录的权限信息
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public WytSharingDiskDirectoryAuthorityByUser getAuth(Long objId,Integer userId) 
	{
		// Returns whatever object the DAO yields for this directory and user pair; nothing here
		// supplies a default when the DAO returns null.
		return wytSharingDiskDirectoryAuthorityByUserDao.getAuth(objId, userId);
	}

}
