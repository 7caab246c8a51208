/*
 * Implements the network disk directory service as a Spring bean whose methods mostly pass
 * straight to IWytNetworkDiskDirectoryDao, each with its own transaction setting. Reads marked
 * NOT_SUPPORTED run outside any transaction and suspend a caller's one, while changes use REQUIRED
 * and join or open one. Logic of its own lives in three places: createDirectory attaches a
 * directory with no parent to the root, rename checks the directory before renaming it, and the
 * size methods combine group levels or role-level rights with DAO totals.
 */
package cn.com.midelia.wyt.model.disk.network.biz.support;

import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsLevelDao;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.dao.IWytRoleDao;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelRightDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytNetworkDiskDirectoryBiz implements IWytNetworkDiskDirectoryBiz {
	@Resource IConfigBiz configBiz; 
	@Resource IWytUserBiz wytUserBiz;
	@Resource IWytNetworkDiskDirectoryDao wytNetworkDiskDirectoryDao;
	@Resource IWytGroupsLevelDao wytGroupsLevelDao;
	@Resource IWytGroupsDao wytGroupsDao;
	/**
	 * The role, user-level and level-right DAOs are read only by getPersonalDiskSize, to add up
	 * the allotted personal space.
	 */
	@Resource
	IWytRoleDao wytRoleDao;
	@Resource
	IWytUserRoleLevelDao wytUserRoleLevelDao;
	@Resource
	IWytRoleLevelRightDao wytRoleLevelRightDao;
	
	
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public LRValue getLRValue(Long dirId) {
		return wytNetworkDiskDirectoryDao.getLRValue(dirId);
	}
	
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Boolean isDirectoryExists(Long dirId) {
		return wytNetworkDiskDirectoryDao.isDirectoryExists(dirId);
	}
	
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Boolean isDirNameExists(Integer UGId, String dirName,Boolean isPersonal, Long dirId){
		return wytNetworkDiskDirectoryDao.isDirNameExists(UGId,dirName, isPersonal,dirId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void copyDirectory(Long dirId, Long targetDirId) {
		wytNetworkDiskDirectoryDao.copyDirectory(dirId,targetDirId);
	}

	/**
	 * A parent id of 0 marks a directory with no chosen parent, so the DAO's root for this
	 * directory is looked up and used as its parent. If no root is found, the 0 is kept and passed
	 * on unchanged. The result is whatever the DAO's createDirectory returns.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public WytNetworkDiskDirectory createDirectory(WytNetworkDiskDirectory directory) {
		if(directory.getParentDir()==0){
			WytNetworkDiskDirectory parent = wytNetworkDiskDirectoryDao.getRoot(directory);
			if(parent!=null){
				directory.setParentDir(parent.getId());
			}
		}
		return wytNetworkDiskDirectoryDao.createDirectory(directory);
	}
	
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public String getDirectoryPath(WytNetworkDiskDirectory directory) {
		return wytNetworkDiskDirectoryDao.getDirectoryPath(directory);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void deleteDirectory(WytNetworkDiskDirectory directory,Long dirId, Integer UGId,Boolean isPermanent) {
		wytNetworkDiskDirectoryDao.deleteDirectory(directory, dirId, UGId, isPermanent);
	}

	/**
	 * The class argument is not used; the directory is loaded by primary key alone.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public WytNetworkDiskDirectory getProperties(Class clzz, Long dirId){
		return wytNetworkDiskDirectoryDao.selectPk(dirId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void moveDirectory(Long dirId, Long targetDirId) {
		throw new RulesException("尚未实现");
	}

	/**
	 * Checks run in a fixed order. A missing directory throws Dir_Not_Exists_Error, and an
	 * unchanged name or a default directory returns silently without writing, so callers get no
	 * error. A name already used by a sibling under the same parent throws DirName_Exists_Error.
	 * Only after all of these is the DAO rename called.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void rename(Long dirId, String newName,Integer OpId) {
		if(!isDirectoryExists(dirId)){
			throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
		}
		WytNetworkDiskDirectory directory = wytNetworkDiskDirectoryDao.selectPk(dirId);
		if(directory.getDirName().equals(newName)){
			return;
		}
		if(directory.getIsDefault()){
			return;
		}
		if(wytNetworkDiskDirectoryDao.contains(directory.getParentDir(),newName)){
			throw new RulesException(DiskDirectoryError.DirName_Exists_Error);
		}
		wytNetworkDiskDirectoryDao.rename(dirId, newName);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public WytNetworkDiskDirectory getDirectories(WytNetworkDiskDirectory directory) {
		return wytNetworkDiskDirectoryDao.getDirectories(directory);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void updateDefaultDirectories(Boolean isPersonal) {
		wytNetworkDiskDirectoryDao.updateDefaultDirectories(isPersonal);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public WytNetworkDiskDirectory openNetworkDisk(Integer UGId,Boolean isPersonal) {
		return wytNetworkDiskDirectoryDao.openNetworkDisk(UGId,isPersonal);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public String getDirectoryPath(Long dirId) {
		return wytNetworkDiskDirectoryDao.getDirectoryPath(dirId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void restoreDirectory(Long dirId) {

	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public Long getCurrentUseDiskSize(Integer uid) {
		return wytNetworkDiskDirectoryDao.getCurrentUseDiskSize(uid);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void pasteDirectory(WytNetworkDiskDirectory directory) {
				wytNetworkDiskDirectoryDao.pasteDirectory(directory);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public WytNetworkDiskDirectory getDirStruct(Long id) {
						return wytNetworkDiskDirectoryDao.getDirStruct(id);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public long getGroupUsedDiskSize(Integer groupId) {
		return wytNetworkDiskDirectoryDao.getGroupUsedDiskSize(groupId);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void deleteRoot(WytNetworkDiskDirectory directory) {
		wytNetworkDiskDirectoryDao.deleteRoot(directory);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public long getGroupDiskSize(Integer groupId) {
		WytGroups group = wytGroupsDao.selectPk(groupId);
		return group.getWytGroupsLevel().getDiskSize();
	}

	/**
	 * Only readOnly is set here, so the default REQUIRED propagation applies: unlike the
	 * NOT_SUPPORTED reads, this one joins or opens a transaction. It totals the used space over
	 * all group directories by passing the group subclass to the DAO.
	 */
	@Transactional(readOnly=true)
	public long getGroupShareDiskUsedSize() {
		return wytNetworkDiskDirectoryDao.getUsedSize(WytNetworkDiskDirectoryGroup.class);
	}

	/**
	 * This is the same DAO total for personal directories, and with no annotation of its own it
	 * runs under the class-level read-write transaction.
	 */
	@Override
	public long getPersonalDiskUsedSize() {
		return wytNetworkDiskDirectoryDao.getUsedSize(WytNetworkDiskDirectoryPersonal.class);
	}

	/**
	 * Adds up the personal space allotted across the whole system rather than one user's. For
	 * every role and each of its levels, it multiplies the number of users at that level by that
	 * level's NETWORK_DISK_SIZE right value. For example, a level with 3 users and value "1024"
	 * adds 3 × 1024 = 3072, and a level with no value adds 0.
	 */
	@Override
	@Transactional(readOnly=true)
	public long getPersonalDiskSize() {
		final String COMMAND_KEY = "NETWORK_DISK_SIZE";

		List<WytRole> roles = wytRoleDao.getAlList();
		long totalSize = 0;
		for(WytRole role : roles){
			List<WytRoleLevel> roleLevels = role.getRoleLevels();
			for(WytRoleLevel roleLevel : roleLevels){
				Integer userCount = wytUserRoleLevelDao.getUserLevelCount(roleLevel.getId());
				String val = wytRoleLevelRightDao.getLevelRightValue(COMMAND_KEY, roleLevel.getId());
				Long diskSize = 0l;
				// A blank or missing value counts as 0, while a non-numeric one makes Long.valueOf
				// throw NumberFormatException and aborts the whole sum.
				if(StringUtils.isNotBlank(val)){
					diskSize = Long.valueOf(val);
				}
				// Both operands unbox to long, so the product is computed in long arithmetic
				// rather than int.
				totalSize+= userCount*diskSize;
			}
		}	
		return totalSize;
	}


}
