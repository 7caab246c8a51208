/*
 * Spring service that fronts the sharing-disk file DAO: most public methods pass their arguments
 * straight to IWytSharingDiskFileDao and return its result, so storage, lookups and authority
 * checks are carried out in that DAO. The twelve methods that grant or revoke a single flag (read,
 * write or setting) work differently: each first asks the user-authority DAO whether the caller
 * manages the file, and only then updates roles or users through the matching authority DAO. The
 * class-level @Transactional puts every public method in a transaction unless a method overrides
 * it, and queries opt out with NOT_SUPPORTED and readOnly so they run outside any transaction.
 */
package cn.com.midelia.wyt.model.disk.sharing.biz.support;

import cn.com.midelia.invoke.error.DiskFileError;
import cn.com.midelia.invoke.error.PostFileError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileBiz;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileAuthorityByRoleDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileAuthorityByUserDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileDao;
import cn.com.midelia.wyt.model.po.std.DiskFile;
import cn.com.midelia.wyt.model.po.std.SharingDiskFileAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSharingDiskFileBiz implements IWytSharingDiskFileBiz {

	/**
	 * Receives almost every call in this class, including the whole-list authority grant and the
	 * authority checks.
	 */
	@Resource
	IWytSharingDiskFileDao wytSharingDiskFileDao;

	@Resource
	IWytSharingDiskDirectoryDao wytSharingDiskDirectoryDao;

	/**
	 * Writes the read, write and setting flags for roles; it is used only after the manager check
	 * on the user-authority DAO has passed.
	 */
	@Resource
	IWytSharingDiskFileAuthorityByRoleDao wytSharingDiskFileAuthorityByRoleDao;

	/**
	 * Does two jobs here: isManager gates all twelve grant and revoke methods, including the role
	 * variants, and the updateXxx calls change the flags for individual users.
	 */
	@Resource
	IWytSharingDiskFileAuthorityByUserDao wytSharingDiskFileAuthorityByUserDao;

	@Override
	public void copyFileToDirectory(DiskFile file, Long destDir) {
		wytSharingDiskFileDao.copyFileToDirectory(file, destDir);
	}
	@Override
	public void createFile(WytSharingDiskFile file) {
		wytSharingDiskFileDao.createFile(file);
	}
	/**
	 * The class argument is not passed on; only deleter, fileId and isPermanent reach the DAO,
	 * which decides between a recoverable and a permanent delete.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void deleteFile(Integer deleter, Class<WytSharingDiskFile> clzz, Long fileId, Boolean isPermanent) {
		wytSharingDiskFileDao.deleteFile(deleter, fileId, isPermanent);
	}
	@Override
	public Long getDirectory(Long sourceId) {
		return wytSharingDiskFileDao.getDirectory(sourceId);
	}
	@Override
	public List<WytSharingDiskFile> getFiles(Long directoryId) {
		return wytSharingDiskFileDao.getFiles(directoryId);
	}
	@Override
	public WytSharingDiskFile getProperties(Long fileId) {
		return wytSharingDiskFileDao.getProperties(fileId);
	}
	@Override
	public void moveFileToDirectory(DiskFile file, Long newDir) {
	}
	@Override
	public void rename(Integer rename,Long fileId, String name) {
		wytSharingDiskFileDao.rename(rename,fileId, name);
	}
	@Override
	public void restoreDirectory(Long fileId) {
		wytSharingDiskFileDao.restoreDirectory(fileId);
	}
	@Override
	public void downloadFile(Integer uid,long fileId) {
		wytSharingDiskFileDao.downloadFile(uid,fileId);
	}
	/**
	 * Pattern shared by all grant and revoke methods: check that the caller manages the file, then
	 * set one flag to true (grant) or false (revoke) for every id in the varargs array; an empty
	 * array is passed through unchanged.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void grantReadToRoles(Integer granter,Long fileId, Long... roleIds) {
		// The check runs before the update, so a caller who is not a manager gets a RulesException
		// with a fixed rule code and no flag is changed; because the check and the update share
		// one REQUIRED transaction, they commit or roll back together.
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,granter)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByRoleDao.updateRead(true, fileId, roleIds);

	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void grantReadToUsers(Integer granter,Long fileId, Integer... userIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,granter)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByUserDao.updateRead(true, fileId, userIds);

	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void grantSettingToRoles(Integer granter,Long fileId, Long... roleIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,granter)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByRoleDao.updateSetting(true, fileId, roleIds);
	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void grantSettingToUsers(Integer granter,Long fileId, Integer... userIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,granter)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByUserDao.updateSetting(true, fileId, userIds);

	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void grantWriteToRoles(Integer granter,Long fileId, Long... roleIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,granter)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByRoleDao.updateWrite(true, fileId, roleIds);

	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void grantWriteToUsers(Integer granter,Long fileId, Integer... userIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,granter)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByUserDao.updateWrite(true, fileId, userIds);
	}
	/**
	 * Mirrors grantReadToRoles with false as the flag value, so revoking uses the same update call
	 * and the same manager rule as granting.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void revokeReadFromRoles(Integer tokener,Long fileId, Long... roleIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,tokener)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByRoleDao.updateRead(false, fileId, roleIds);
	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void revokeReadFromUser(Integer tokener,Long fileId, Integer... userIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,tokener)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByUserDao.updateRead(false, fileId, userIds);
	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void revokeSettingFromRoles(Integer tokener,Long fileId, Long... roleIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,tokener)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByRoleDao.updateSetting(false, fileId, roleIds);
	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void revokeSettingFromUsers(Integer tokener,Long fileId, Integer... userIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,tokener)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByUserDao.updateSetting(false, fileId, userIds);
	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void revokeWriteFromRoles(Integer tokener,Long fileId, Long... roleIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,tokener)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByRoleDao.updateWrite(false, fileId, roleIds);
	}
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void revokeWriteFromUsers(Integer tokener,Long fileId, Integer... userIds) {
		if (!wytSharingDiskFileAuthorityByUserDao.isManager(fileId,tokener)) { throw new RulesException(2000280002); }
		wytSharingDiskFileAuthorityByUserDao.updateWrite(false, fileId, userIds);
	}
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	private Boolean isFileExists(Long fileId) {
		return wytSharingDiskFileDao.isFileExists(fileId);
	}
	/**
	 * Checks a name in a directory without any file or user context; the four-argument overload
	 * below also passes the acting user and a file id.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isFileNameExists(String fileName, Long dirId) {
		return wytSharingDiskFileDao.isFileNameExists(fileName, dirId);
	}

	public static void main(String[] args) {
	}
	/**
	 * The result of hasReadAuth is not inspected, so this returns true whenever that call
	 * completes normally; a refusal can reach the caller only as an exception from it.
	 */
	@Override
	public Boolean isAuthorityDownload(long fileId, Integer userId) {
		hasReadAuth(fileId,userId);
		return true;
	}
	/**
	 * The download count and the dates below come from the DAO as primitive long values, and the
	 * queries run outside any transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public long getDownloadCount(Long fileId) {
		return wytSharingDiskFileDao.getDownloadCount(fileId);
	}
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public long getDownloadDate(Long fileId) {
		return wytSharingDiskFileDao.getDownloadDate(fileId);
	}
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public long getUploadDate(Long fileId) {
		return wytSharingDiskFileDao.getUploadDate(fileId);
	}
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Integer getUploader(Long fileId) {
		return wytSharingDiskFileDao.getUploader(fileId);
	}
	/**
	 * Returns nothing, so the only outcome callers such as isAuthorityDownload can see is whether
	 * the call completes normally or throws.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void hasReadAuth(Long fileId, Integer operator) {
		wytSharingDiskFileDao.hasReadAuth(fileId, operator);

	}
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void hasWriteAuth(Long fileId, Integer operator) {
		wytSharingDiskFileDao.hasWriteAuth(fileId, operator);
	}
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public void hasSpecialAuth(Long fileId, Integer operator) {
		wytSharingDiskFileDao.hasSpecialAuth(fileId,operator);
	}
	@Override
	public Boolean beforeCheck(Long fileId, Integer userId) {
		return wytSharingDiskFileDao.beforeCheck(fileId, userId);
	}
	/**
	 * Unlike the single-flag methods, there is no isManager check here: the granter id and the
	 * whole authority list are handed to the file DAO, which applies them.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void grantFileAuths(Integer granter, Long fileId, List<SharingDiskFileAuthority> auths) {
		wytSharingDiskFileDao.grantFileAuths(granter, fileId, auths);
	}

	/**
	 * Carries the acting user and a file id along with the directory and name, so the DAO can
	 * judge a name clash for that particular file rather than for a bare name.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean isFileNameExists(Integer doer, Long dirId, Long fileId, String name) {
		return wytSharingDiskFileDao.isFileNameExists(doer, dirId, fileId, name);
	}

	/**
	 * Finds a file by name, content hash key and directory instead of by id.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytSharingDiskFile getProperties(String fileName, String md5Key, Long directory) {
		return wytSharingDiskFileDao.getProperties(fileName, md5Key, directory);
	}

	/**
	 * Checks run in a fixed order and the first failure throws: null file, null input stream, null
	 * directory, null uploader, then block count at least 1, block size above 0, and block index
	 * from 1 to blockCount inclusive.
	 */
	private void validate(WytSharingDiskFile file) {

		if (file == null) throw new RulesException(DiskFileError.File_Null_Error);
		if (file.getIn() == null) throw new RulesException(DiskFileError.InputStream_Null_Error);
		if (file.getDirectory() == null) throw new RulesException(DiskFileError.File_Dir_Null_Or_Empty_Error);

		if (file.getUploader() == null) throw new RulesException(DiskFileError.File_Uploader_Null_Error);
		if (file.getBlockCount() < 1) throw new RulesException(PostFileError.Post_File_BlockCount_Format_Error);
		if (file.getBlockSize() <= 0) throw new RulesException(PostFileError.Post_File_BlockSize_Format_Error);
		// For example, with blockCount 3, indexes 1, 2 and 3 pass, while 0 and 4 throw the
		// block-index error.
		if (file.getBlockIndex() > file.getBlockCount() || file.getBlockIndex() < 1) {
			throw new RulesException(PostFileError.Post_File_BlockIndex_Format_Error);
		}
	}

	/**
	 * Returns the String that the DAO produces for the size check, with no processing in this
	 * class.
	 */
	private String validateSize(WytSharingDiskFile file) {
		return wytSharingDiskFileDao.validateSize(file);
	}

	/**
	 * Runs under REQUIRED, so the DAO's writes join the caller's transaction or start a new one.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void createDirectFile(WytSharingDiskFile file) {
		wytSharingDiskFileDao.createDirectFile(file);
	}

	/**
	 * Passes the user, the target directory and the file size to the DAO, which gives the
	 * yes-or-no answer; it runs read-only outside any transaction.
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public Boolean canUploadFile(WytUser user, Long sourceDir, Long fileSize) {
		return wytSharingDiskFileDao.canUploadFile(user, sourceDir, fileSize);
	}
}
