/*
 * Service facade for shared-disk directories that hands almost every call straight to the
 * directory DAO, adding only transaction boundaries and a few permission checks. Lookups such as
 * paths, counts, creators and existence checks are marked NOT_SUPPORTED and read-only, while
 * changes either carry REQUIRED or inherit it from the class-level annotation. Each grant and
 * revoke method first asks the user authority DAO whether the acting user manages the object,
 * throws RulesException if not, and then sets one of three flags (read, write, setting) to true or
 * false for a list of roles or users. The public deleteDirectory runs the write-authority check
 * before the private overload deletes.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryAuthorityByRoleDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryAuthorityByUserDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryDao;
import cn.com.midelia.wyt.model.po.std.SharingDiskDirectoryAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDisk;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSharingDiskDirectoryBiz implements IWytSharingDiskDirectoryBiz {
	
	/**
	 * Directory DAO that backs the directory queries, changes and authority checks; the grant and
	 * revoke family does not use it.
	 */
	@Resource
	IWytSharingDiskDirectoryDao wytSharingDiskDirectoryDao;
	
	/**
	 * Role authority DAO, used only by the role variants of grant and revoke to set a flag for a
	 * set of Long role ids.
	 */
	@Resource
	IWytSharingDiskDirectoryAuthorityByRoleDao wytSharingDiskDirectoryAuthorityByRoleDao;
	
	/**
	 * User authority DAO: every grant and revoke method uses its isManager check, and the user
	 * variants also write their flags through it.
	 */
	@Resource
	IWytSharingDiskDirectoryAuthorityByUserDao wytSharingDiskDirectoryAuthorityByUserDao;

	@Transactional(propagation=Propagation.REQUIRED)
	private WytSharingDiskDirectory setLRValue(
			WytSharingDiskDirectory directory) {
	
		return wytSharingDiskDirectoryDao.setLRValue(directory);
	}

	/**
	 * NOT_SUPPORTED suspends any caller's transaction while the lookup runs; the read-only queries
	 * below use the same setting.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public LRValue getLRValue(Long dirId) {
		
		return wytSharingDiskDirectoryDao.getLRValue(dirId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	private Boolean isDirNameExists(WytSharingDiskDirectory directory) {
		
		return wytSharingDiskDirectoryDao.isDirNameExists(directory);
	}

	/**
	 * Path is worked out by the DAO from the passed entity; the overload further down takes only a
	 * directory id.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public String getDirectoryPath(WytSharingDiskDirectory directory) {
		
		return wytSharingDiskDirectoryDao.getDirectoryPath(directory);
	}

	public void copyDirectory(Long dirId, Long targetDirId) {
		
	}

	/**
	 * Creation has no annotation of its own, so it runs under the class-level read-write
	 * transaction and returns whatever entity the DAO hands back.
	 */
	public WytSharingDiskDirectory createDirectory(WytSharingDiskDirectory directory) {
		
		return wytSharingDiskDirectoryDao.createDirectory(directory);
	}

	/**
	 * Performs the DAO delete with no authority check; in this class it is reached only from the
	 * public four-argument overload, after hasWriteAuth.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	private void deleteDirectory(WytSharingDiskDirectory directory,
			Long dirId, Boolean isPermanent) {
		
		
		wytSharingDiskDirectoryDao.deleteDirectory(directory, dirId, isPermanent);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public WytSharingDiskDirectory getDirectories(Integer opreator,
			WytSharingDiskDirectory directory) {
		return wytSharingDiskDirectoryDao.getDirectories(opreator, directory);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public WytSharingDiskDirectory getDirectoriesByPrjId(Long parentId, Long prjId) {
		
		return wytSharingDiskDirectoryDao.getDirectoriesByPrjId(parentId, prjId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public String getDirectoryPath(Long dirId) {
		
		return wytSharingDiskDirectoryDao.getDirectoryPath(dirId);
	}

	/**
	 * clzz is passed on unchanged with dirId, leaving the DAO to decide which type to load.
	 */
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public WytSharingDiskDirectory getProperties(Class clzz, Long dirId) {
		
		return wytSharingDiskDirectoryDao.getProperties(clzz, dirId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public Boolean isDirectoryExists(Long dirId) {
		return wytSharingDiskDirectoryDao.isDirectoryExists(dirId);
	}

	public void moveDirectory(Long dirId, Long targetDirId) {
		
	}

	/**
	 * Runs under the class-level transaction; renamer is forwarded to the DAO together with the
	 * new name.
	 */
	public void rename(Long dirId, String newName, Integer renamer) {
		wytSharingDiskDirectoryDao.rename(dirId, newName, renamer);
	}

	public void restoreDirectory(Long dirId) {
		wytSharingDiskDirectoryDao.restoreDirectory(dirId);
	}

	/**
	 * Every grant and revoke method follows this pattern: the caller must be a manager of objId as
	 * judged by the user authority DAO, even when the targets are roles, otherwise RulesException
	 * with the same code is thrown before any flag changes.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void grantReadToRoles(Integer granter,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter)){
			throw new RulesException(2000280002);
		}
		// true grants read; the revoke methods pass false to the same call. The roles array goes
		// through as given, so a call with no role ids still performs the manager check.
		wytSharingDiskDirectoryAuthorityByRoleDao.updateRead(true, objId, roles);
		
	}

	/**
	 * Same as grantReadToRoles but writes per-user flags; users are Integer ids, while roles are
	 * Long.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void grantReadToUsers(Integer granter,Long objId, Integer... users) {
		
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter)){
			throw new RulesException(2000280002);
		}
		
		wytSharingDiskDirectoryAuthorityByUserDao.updateRead(true, objId, users);

	}

	/**
	 * Setting is the third flag beside read and write; the file authority services name the
	 * matching argument canSpecial.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void grantSettingToRoles(Integer granter,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByRoleDao.updateSetting(true, objId, roles);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void grantSettingToUsers(Integer granter,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByUserDao.updateSetting(true, objId, users);

	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void grantWriteToRoles(Integer granter,Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByRoleDao.updateWrite(true, objId, roles);

	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void grantWriteToUsers(Integer granter,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, granter)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByUserDao.updateWrite(true, objId, users);

	}

	/**
	 * Revoke methods mirror the grants exactly, passing false instead of true, and the revoker
	 * must also be a manager of objId.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void revokeReadFromRoles(Integer revoker, Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByRoleDao.updateRead(false, objId, roles);

	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void revokeReadFromUser(Integer revoker, Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByUserDao.updateRead(false, objId, users);

	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void revokeSettingFromRoles(Integer revoker, Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByRoleDao.updateSetting(false, objId, roles);

	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void revokeSettingFromUsers(Integer revoker,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByUserDao.updateSetting(false, objId, users);

	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void revokeWriteFromRoles(Integer revoker, Long objId, Long... roles) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByRoleDao.updateWrite(false, objId, roles);

	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void revokeWriteFromUsers(Integer revoker,Long objId, Integer... users) {
		if(!wytSharingDiskDirectoryAuthorityByUserDao.isManager(objId, revoker)){
			throw new RulesException(2000280002);
		}
		wytSharingDiskDirectoryAuthorityByUserDao.updateWrite(false, objId, users);

	}
	
	public static void main(String args[]){
		WytSharingDiskDirectory directory = new WytSharingDiskDirectory();
		WytUser creater = new WytUser();
		creater.setId(488);
	    directory.setCreater(creater);
	    directory.setDirName("dir33133");
	    WytSharingDisk disk = new WytSharingDisk();
	    disk.setId(1l);
	    disk.setCreater(creater);
	    directory.setDisk(disk);
	    directory.setGarbage(false);
	    directory.setParentDir(0l);
	    directory.setTotalSize(31457280L);
	    directory.setCreateTime(System.currentTimeMillis());
	}

	/**
	 * hasWriteAuth returns nothing, so the delete below runs whenever that call returns normally;
	 * UGId is used only for that check and is not given to the DAO delete.
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	public void deleteDirectory(WytSharingDiskDirectory directory,
			Long dirId, Integer UGId,Boolean isPermanent) {
		hasWriteAuth(dirId,UGId);
		// Resolves by arity to the private three-argument overload, which does the DAO delete
		// within this method's transaction.
		deleteDirectory(directory,dirId,isPermanent);
	}

	public void deleteRoot(WytSharingDiskDirectory directory) {
		
	}

	@SuppressWarnings("unused")
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	private String generatorDirName(Long pid, Long dirId) {
		return wytSharingDiskDirectoryDao.generatorDirName(pid,dirId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public Long getDiskId(Long dirId) {
		
		return wytSharingDiskDirectoryDao.getDiskId(dirId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public Integer getCreater(Long dirId) {
		return wytSharingDiskDirectoryDao.getCreater(dirId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public long getDirCount(Long dirId) {
		return wytSharingDiskDirectoryDao.getDirCount(dirId);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public long getFileCount(Long dirId) {
		return wytSharingDiskDirectoryDao.getFileCount(dirId);
	}

	/**
	 * granter is passed to the DAO together with the list rather than checked here, as the grant
	 * methods do.
	 */
	public void grantDirectoryAuths(Integer granter, Long dirId, List<SharingDiskDirectoryAuthority> dirAuths) {
		wytSharingDiskDirectoryDao.grantDirectoryAuths(granter, dirId, dirAuths);
	}

	/**
	 * The has...Auth methods return void, so a caller such as deleteDirectory can only be stopped
	 * by an exception propagating out of the DAO.
	 */
	public void hasReadAuth(Long dirId, Integer opreator) {
		wytSharingDiskDirectoryDao.hasReadAuth(dirId,opreator);
	}

	public void hasWriteAuth(Long dirId, Integer opreator) {
		wytSharingDiskDirectoryDao.hasWriteAuth(dirId, opreator);
		
	}

	public void hasSpecialAuth(Long dirId, Integer opreator) {
		wytSharingDiskDirectoryDao.hasSpecialAuth(dirId, opreator);
		
	}

	/**
	 * Unlike the has...Auth methods, this check hands its Boolean result back to the caller.
	 */
	public Boolean beforeCheck(Long dirId, Integer opreator) {
		return wytSharingDiskDirectoryDao.beforeCheck(dirId, opreator);
	}

	public void hasUploadAuth(Long dirId, Integer opreator) {
		 wytSharingDiskDirectoryDao.hasUploadAuth(dirId, opreator);
	}

	/**
	 * All five arguments go to the DAO unchanged, under the class-level read-write transaction.
	 */
	public Boolean isDirectoryNameExists(Integer checker, Long diskId, Long parentDir, Long dirId, String name) {
		return wytSharingDiskDirectoryDao.isDirectoryNameExists(checker, diskId, parentDir, dirId, name);
	}

	public void pasteDirectory(WytSharingDiskDirectory directory) {
		 wytSharingDiskDirectoryDao.pasteDirectory(directory);
	}

	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public WytSharingDiskDirectory getDirStruct(Long id) {
		return wytSharingDiskDirectoryDao.getDirStruct(id);
	}

}
