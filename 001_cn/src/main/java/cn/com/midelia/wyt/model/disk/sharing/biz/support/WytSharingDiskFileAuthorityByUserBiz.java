/*
 * Spring service that forwards user-based file authority calls to its DAO, with transaction
 * settings and no checks of its own. The update methods take a flag plus any number of Integer
 * user ids and set read, write or setting for all of them on the object. isManager and
 * getFileAuth, though lookups, run under REQUIRED and so join or start a read-write transaction,
 * while getGrantAuth alone is read-only and suspends any caller transaction.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileAuthorityByUserBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileAuthorityByUserDao;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSharingDiskFileAuthorityByUserBiz implements IWytSharingDiskFileAuthorityByUserBiz {

	@Resource
	IWytSharingDiskFileAuthorityByUserDao  wytSharingDiskFileAuthorityByUserDao;
	
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateRead(Boolean canRead, Long objId, Integer... users) {
		wytSharingDiskFileAuthorityByUserDao.updateRead(canRead, objId, users);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void updateWrite(Boolean canWrite, Long objId, Integer... users) {
		wytSharingDiskFileAuthorityByUserDao.updateWrite(canWrite, objId, users);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void updateSetting(Boolean canSpecial, Long objId, Integer... users) {
		wytSharingDiskFileAuthorityByUserDao.updateSetting(canSpecial, objId, users);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public Boolean isManager(Long objId, Integer userId) {
		return wytSharingDiskFileAuthorityByUserDao.isManager(objId, userId);
	}

	/**
	 * Returns the DAO's authority record for one user on one object; with REQUIRED it shares the
	 * caller's transaction when there is one.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public WytSharingDiskFileAuthorityByUser getFileAuth(Long objId, Integer userId) {
		return wytSharingDiskFileAuthorityByUserDao.getFileAuth(objId, userId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytSharingDiskFileAuthorityByUser> getGrantAuth(Long fileId) {
		return wytSharingDiskFileAuthorityByUserDao.getGrantAuth(fileId);
	}
	
}
