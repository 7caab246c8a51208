/*
 * Implements the network disk file service: quota checks before upload, download permission, and
 * file create, rename, delete and lookup calls that mostly pass straight to
 * IWytNetworkDiskFileDao. Quota checks read capacity from a group's level, a corporation's level
 * authority or a user's role-level right. They subtract the used size reported by
 * IWytNetworkDiskDirectoryDao and throw RulesException, rather than returning false, when space or
 * membership is lacking. Download permission falls back from a direct file grant to membership of
 * the group that owns the file's directory.
 */
package cn.com.midelia.wyt.model.disk.network.biz.support;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.invoke.error.DiskError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytLevelAuthorityDao;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskFileDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.po.std.DiskFile;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelRightMngBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytNetworkDiskFileBiz implements IWytNetworkDiskFileBiz{
	private static Log log = LogFactory.getLog(WytNetworkDiskFileBiz.class);
	@Resource IWytUserBiz wytUserBiz;
	@Resource IWytNetworkDiskDirectoryDao wytNetworkDiskDirectoryDao;
	@Resource private IWytGroupsDao wytGroupsDao;
	@Resource IWytNetworkDiskFileDao wytNetworkDiskFileDao;
	@Resource IWytLevelAuthorityDao wytLevelAuthorityDao;
	@Resource IWytCorpInfoDao wytCorpInfoDao;
	@Resource IRoleLevelRightMngBiz roleLevelRightMngBiz;
		
	/**
	 * Membership is checked before any size lookup, so a non-member gets the authority error even
	 * when space would suffice. The method never returns false; it either returns true or throws.
	 * For example, a level size of 100 with 80 used leaves 20, so a totalSize of 30 throws
	 * Disk_Size_Empty_Error while a totalSize of 20 passes.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Boolean canUploadFile(Integer uploader, Long totalSize, Integer groupId) {
		if(!wytGroupsDao.isUserInGroup(groupId, uploader)){
			throw new RulesException(DiskError.Disk_GROUP_USER_NOT_UPLODE_AUTH_Error);
		}
		WytGroups group = wytGroupsDao.selectPk(groupId);				
		long maxSize = group.getWytGroupsLevel().getDiskSize();
		long used = wytNetworkDiskDirectoryDao.getGroupUsedDiskSize(groupId);
		if(maxSize - used < totalSize){
			throw new RulesException(DiskError.Disk_Size_Empty_Error);
		}
		return true;
	}
	
	/**
	 * Capacity comes from one of two sources. A corporate user's limit is the max disk size of the
	 * level authority for the corporation found through CorpUserInfoManager. Any other user's
	 * limit comes from the role-level right via roleLevelRightMngBiz. A missing authority and a
	 * non-positive corporate limit each throw their own error before the shared checks below.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Boolean canUploadFile(WytUser user, Long totalSize) {
		Long maxSize = 0l;
		if(user.isCorpUser()){
			WytLevelAuthority authority = wytLevelAuthorityDao.selectPk(wytCorpInfoDao.selectPk(CorpUserInfoManager.getInstance()
					.getCorpUserAndDB(user.getId()).getCorpId()).getLevel().getId());
			if(authority==null){
				throw new RulesException(DiskError.Disk_Company_Level_Auth_Null_Or_Empty_Error);
			}
			if(authority.getMaxDiskSize()<=0){
				throw new RulesException(DiskError.Disk_Company_Size_Empty_Error);
			}
			maxSize = authority.getMaxDiskSize();
		}else{
			maxSize = roleLevelRightMngBiz.getNetworkDiskSize(user.getId());
		}
		// This applies to both paths: a zero or negative limit is reported the same way as having
		// no space left.
		if(maxSize<=0){
			throw new RulesException(DiskError.Disk_Size_Empty_Error);
		}
		Long used = wytNetworkDiskDirectoryDao.getCurrentUseDiskSize(user.getId());
		// The Long operands unbox here, so used and totalSize must be non-null. The check passes
		// when the free space exactly equals the requested size.
		if(maxSize-used<totalSize){
			throw new RulesException(DiskError.Disk_Size_Empty_Error);	
		}
		return true;
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void createFile(WytNetworkDiskFile file) {
		wytNetworkDiskFileDao.createFile(file);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Boolean isFileNameExists(String fileName, Long dirId) {
		return wytNetworkDiskFileDao.isFileNameExists(fileName, dirId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void deleteFile(Integer deleter, Class<WytNetworkDiskFile> clzz, Long fileId, Boolean isPermanent) {
		 wytNetworkDiskFileDao.deleteFile(deleter, clzz, fileId, isPermanent);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public WytNetworkDiskFile getProperties(Long fileId) {
		return wytNetworkDiskFileDao.selectPk(fileId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void rename(Integer changer, Long fileId, String newName) {
		wytNetworkDiskFileDao.rename(changer,fileId,newName);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void copyFileToDirectory(DiskFile file, Long dirId) {	
		log.debug(file);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void moveFileToDirectory(DiskFile file, Long dirId) {
		throw new RulesException("尚未实现");
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public List<WytNetworkDiskFile> getFiles(Long dirId) {
		return wytNetworkDiskFileDao.getFiles(dirId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Long getDirectory(Long fileId) {
		return wytNetworkDiskFileDao.getDirectory(fileId);
	}

	/**
	 * Access is granted when the DAO reports a direct permission. Otherwise the file's directory
	 * is loaded as a group directory, and the answer is whether uid belongs to that group. If no
	 * group directory comes back for that id, access is denied.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Boolean isAuthorityDownload(long fileId, Integer uid) {
		if(wytNetworkDiskFileDao.isAuthorityDownload(fileId, uid)){
			return true;
		}
		Long dirId = getDirectory(fileId);
		WytNetworkDiskDirectory directory = wytNetworkDiskDirectoryDao.getProperties(WytNetworkDiskDirectoryGroup.class, dirId);
		if(directory==null){
			return false;
		}
		// The cast relies on the DAO having been asked for the group subclass above.
		WytNetworkDiskDirectoryGroup dg = (WytNetworkDiskDirectoryGroup)directory;
		Integer groupId = dg.getGroup().getId();
		return wytGroupsDao.isUserInGroup(groupId, uid);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void downloadFile(Integer uid, long fileId) {
		wytNetworkDiskFileDao.downloadFile(uid, fileId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void restoreDirectory(Long fileId) {
		
	}



	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public WytNetworkDiskFile getProperties(String fileName, String md5key, Long dirId) {
		return wytNetworkDiskFileDao.getProperties(fileName,md5key,dirId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void createDirectFile(WytNetworkDiskFile file) {
		wytNetworkDiskFileDao.createDirectFile(file);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Long getSameNameFId(Long dirId, String fileName) {
		return wytNetworkDiskFileDao.getSameNameFId(dirId,fileName);
	}

}
