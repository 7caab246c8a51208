/*
 * Stores network-disk files by writing each upload to disk under its directory's path, named by
 * the file's identity, and recording it as a WytNetworkDiskFile row. createFile takes numbered
 * blocks, and createDirectFile takes a stream that can resume by uploadSize. On a first upload,
 * both run validate and then validateSize, which covers quota, existence, same-name handling and
 * the target path. They then write the bytes, insert the row, and add the size to the directory
 * and its ancestors through updateDirLRValue. deleteFile and rename first check canManage, and
 * deleteFile subtracts the size again.
 */
package cn.com.midelia.wyt.model.disk.network.dao.support;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.invoke.error.DiskError;
import cn.com.midelia.invoke.error.DiskFileError;
import cn.com.midelia.invoke.error.PostFileError;
import cn.com.midelia.invoke.error.ValidateUserError;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.errors.Global;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytLevelAuthorityDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskDirectoryDao;
import cn.com.midelia.wyt.model.disk.network.dao.IWytNetworkDiskFileDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsUserDao;
import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;
import cn.com.midelia.wyt.model.po.std.DiskFile;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelRightMngBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Repository;

/**
 * 网盘文件Dao具体实现类
 */
@Repository
public class WytNetworkDiskFileDao extends BaseDao<WytNetworkDiskFile, Long>
        implements IWytNetworkDiskFileDao {

    private static Log log = LogFactory.getLog(WytNetworkDiskFileDao.class);

    @Resource
    IWytUserBiz wytUserBiz;

    /**
     * Supplies directory paths, nested-set bounds, existence checks and used sizes for every
     * upload and delete below.
     */
    @Resource
    IWytNetworkDiskDirectoryDao wytNetworkDiskDirectoryDao;

    @Resource
    IRoleLevelRightMngBiz roleLevelRightMngBiz;

    @Resource
    IWytGroupsDao wytGroupsDao;

    @Resource
    IWytLevelAuthorityDao wytLevelAuthorityDao;

    @Resource
    IWytCorpInfoDao wytCorpInfoDao;

    @Resource
    private IWytGroupsUserDao wytGroupsUserDao;

    /**
     * Tells BaseDao which entity its inherited insert and lookups work on.
     */
    @Override
    protected Class<WytNetworkDiskFile> getEntityClass() {
        return WytNetworkDiskFile.class;
    }

    /**
     * Preconditions for both upload paths. Block numbers are 1-based, so with blockCount 4 an
     * index of 1 to 4 passes, and 0 or 5 fails. createDirectFile also runs this check, so its
     * callers must fill in the block fields as well.
     */
    private void validate(WytNetworkDiskFile file) {
        if (file == null) {
            throw new RulesException(DiskFileError.File_Null_Error);
        }
        if (file.getIn() == null) {
            throw new RulesException(DiskFileError.InputStream_Null_Error);
        }
        if (file.getDirectory() == null) {
            throw new RulesException(DiskFileError.File_Dir_Null_Or_Empty_Error);
        }
        if (file.getUploader() == null) {
            throw new RulesException(DiskFileError.File_Uploader_Null_Error);
        }
        if (file.getBlockCount() < 1) {
            throw new RulesException(PostFileError.Post_File_BlockCount_Format_Error);
        }
        if (file.getBlockSize() <= 0) {
            throw new RulesException(PostFileError.Post_File_BlockSize_Format_Error);
        }
        if (file.getBlockIndex() > file.getBlockCount() || file.getBlockIndex() < 1) {
            throw new RulesException(PostFileError.Post_File_BlockIndex_Format_Error);
        }

    }

    /**
     * 检查用户剩余的硬盘空间是否能容纳要上传的文件
     *
     * @param currentUser
     * @param totalSize   文件总大小
     * @return
     */
    @Override
    public boolean canUploadFile(WytUser currentUser, long totalSize, Integer groupId) {
        // Free space is the group level's diskSize minus the group's used size. With diskSize 100,
        // used 70 and totalSize 40, 30 < 40 throws. A shortage is reported by exception, so
        // whenever this returns, it returns true.
        long maxSize = wytGroupsDao.selectPk(groupId).getWytGroupsLevel().getDiskSize();
        long used = wytNetworkDiskDirectoryDao.getGroupUsedDiskSize(groupId);
        if (maxSize - used < totalSize) {
            throw new RulesException(DiskError.Disk_Size_Empty_Error);
        }
        return true;
    }

    /**
     * 检查用户磁盘空间
     *
     * @param file
     * @return 返回文件路径
     */

    private String validateSize(WytNetworkDiskFile file) {
        // Checks and prepares a first upload. It picks the quota by directory type, rejects
        // uploads that do not fit, confirms that the uploader and directory exist, may rename the
        // file, and returns the disk path to write to.
        Long maxSize = 0L;
        Long used = 0L;
        if (file.getDirectory() instanceof WytNetworkDiskDirectoryPersonal) {
            // For a corp user, the quota is the maximum disk size of the corp's level authority.
            // It is reached through the corp user record, then the corp info, then the level id.
            if (UserInfoManager.getInstance().getUserInfoAndDB(file.getUploader().getId())
                    .isCorpUser()) {
                WytLevelAuthority authority = wytLevelAuthorityDao.selectPk(wytCorpInfoDao.selectPk(
                        CorpUserInfoManager.getInstance().getCorpUserAndDB(
                                file.getUploader().getId()).getCorpId()).getLevel()
                        .getId());
                if (authority == null) {
                    throw new RulesException(DiskError.Disk_Company_Level_Auth_Null_Or_Empty_Error);
                }
                if (authority.getMaxDiskSize() <= 0) {
                    throw new RulesException(DiskError.Disk_Company_Size_Empty_Error);
                }
                maxSize = authority.getMaxDiskSize();
            } else {
                maxSize = roleLevelRightMngBiz.getNetworkDiskSize(file.getUploader().getId());
            }
            // A role-level size of zero or less means this user may not upload at all.
            if (maxSize <= 0) {
                throw new RulesException(DiskError.Disk_Size_Empty_Error);
            }
            used = wytNetworkDiskDirectoryDao
                    .getCurrentUseDiskSize(file.getUploader().getId());
        } else {
            WytNetworkDiskDirectoryGroup dg = (WytNetworkDiskDirectoryGroup) file.getDirectory();
            if (dg.getGroup() == null || dg.getGroup().getId() == null) {
                // the folder given by its id only: the group is the stored folder's
                dg = (WytNetworkDiskDirectoryGroup) wytNetworkDiskDirectoryDao.selectPk(dg.getId());
            }
            // Group directories draw on the group's shared quota, not on the uploader's own.
            WytGroups g = wytGroupsDao.selectPk(dg.getGroup().getId());
            maxSize = g.getWytGroupsLevel().getDiskSize();
            used = wytNetworkDiskDirectoryDao.getGroupUsedDiskSize(dg.getGroup().getId());
        }
        // Example: max 1000, used 900 and totalSize 150 give 100 < 150, so the upload fails. The
        // check runs before the user and directory existence checks.
        if (maxSize - used < file.getTotalSize()) {
            throw new RulesException(DiskError.Disk_Size_Empty_Error);
        }
        if (!wytUserBiz.isUserExists(file.getUploader().getId())) {
            throw new RulesException(ValidateUserError.User_Not_Exists_Error);
        }
        if (!wytNetworkDiskDirectoryDao.isDirectoryExists(file.getDirectory().getId())) {
            throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
        }
        // 同名文件时改名为 名称(n).扩展名
        if (isFileNameExists(file.getFileName(), file.getDirectory().getId())
                && !file.getTerminal().equals(UploadTerminalType.getPcclient())) {
            // Takes the ".ext" part out of the name, so "report.pdf" with extName "pdf" becomes
            // "report". The query then returns every sibling name that starts with "report".
            String fName = file.getFileName().replace(
                    StringUtils.isBlank(file.getExtName()) ? "" : ("." + file.getExtName()), "");
            List<String> fnames = getCommonDao().find(
                    "select fileName from WytNetworkDiskFile where directory.id=? and fileName like ?",
                    file.getDirectory().getId(), fName + "%");
            // The list holds n names, one of which is the clashing file itself, so at most n-1 of
            // "report(1).pdf" to "report(n).pdf" can be taken and one of them is always free. PC
            // client uploads skip this branch and keep the clashing name.
            for (int i = 1; i <= fnames.size(); i++) {
                String t = fName + "(" + i + ")" + (StringUtils.isNotBlank(file.getExtName()) ? ("." + file.getExtName()) : "");
                if (!fnames.contains(t)) {
                    fName = t;
                    break;
                }
            }
            file.setFileName(fName);
        }
        // The file on disk is named by its identity, not its display name, so renaming never moves
        // bytes.
        String dirPath = wytNetworkDiskDirectoryDao.getDirectoryPath(file.getDirectory().getId());
        return dirPath + File.separatorChar + file.getIdentity();

    }

    /**
     * 创建文件
     *
     * @param file
     */
    @Override
    public void createFile(WytNetworkDiskFile file) {
        // Chunked upload. An id that is null, zero or not stored means a first chunk, which needs
        // a quota check and a new path. Otherwise the block layout and directory must match the
        // stored row, and bytes are appended if the file is already on disk.
        validate(file);
        boolean isAppend = false;
        String filePath = null;
        // The quota is checked only here, against totalSize, so later chunks are not counted
        // again.
        if (file.getId() == null || file.getId() == 0 || !isFileExists(file.getId())) {
            filePath = validateSize(file);
        } else {
            WytNetworkDiskFile ff = getProperties(file.getId());
            if (ff.getBlockCount().longValue() != file.getBlockCount().longValue()) {
                throw new RulesException(PostFileError.Post_File_BlockCount_InValid_Error);
            }
            if (ff.getBlockSize().longValue() != file.getBlockSize().longValue()) {
                throw new RulesException(PostFileError.Post_File_BlockSize_InValid_Error);
            }
            if (ff.getDirectory().getId().longValue() != file.getDirectory().getId().longValue()) {
                throw new RulesException(DiskFileError.File_Dir_Invalid_Error);
            }
            String dirPath = wytNetworkDiskDirectoryDao.getDirectoryPath(ff.getDirectory()
                    .getId());
            filePath = dirPath + File.separatorChar + ff.getIdentity();
            File f = new File(filePath);
            if (f.exists()) {
                isAppend = true;
            } else {
                isAppend = false;
            }
        }
        try {
            FileUtil.saveFile(filePath, isAppend, file.getBlockIndex(), file.getBlockSize(),
                    file.getBlockCount(), file.getIn());
        } catch (IOException e) {
            e.printStackTrace();
            throw new RulesException(PostFileError.Post_File_IOException_Error);
        } catch (RulesException e) {
            // Passes the storage layer's rule error on under the same error id.
            throw new RulesException(e.getErrorID());
        } catch (Exception e) {
            throw new RulesException(PostFileError.Post_File_Upload_Error);
        }
        try {
            // The first chunk inserts the row and adds totalSize to the directory sizes. Later
            // chunks only record the latest blockIndex.
            if (!isAppend) {
                insert(file);
                updateDirLRValue(file, true);
            } else {
                getCommonDao().executeUpdate("update WytNetworkDiskFile set blockIndex=? where id=?",
                        file.getBlockIndex(), file.getId());
            }
        } catch (Exception e) {
            File f = new File(filePath);
            if (f.exists()) {
                // deleteOnExit removes the file only when the JVM exits, so the partial file stays
                // on disk until then.
                f.deleteOnExit();
            }
            throw new RulesException(Global.DATABASE_PROCESS_ERROR);
        }
    }

    /**
     * @param file
     * @param plus true=add totalSize,false=delete totalSize
     */
    private void updateDirLRValue(WytNetworkDiskFile file, boolean plus) {
        // Adds or subtracts the file's totalSize on the directory and every ancestor that belongs
        // to the same owner, which is the creator for personal trees and the group for group
        // trees. The HQL entity name comes from the directory's runtime class, so the matching
        // directory table is updated. Example: for a directory with lft 4 and rgt 5, the rows
        // updated are those with lft <= 4 and rgt >= 5.
        String endHql = null;
        Integer upload = null;
        if (file.getDirectory() instanceof WytNetworkDiskDirectoryPersonal) {
            endHql = "creater.id=?";
            upload = file.getUploader().getId();
        } else {
            endHql = "group.id=?";
            // The group id is read from the stored directory because the directory object passed
            // in may carry only its id.
            upload = (Integer) getCommonDao().uniqueResult(
                    "select group.id from " + file.getDirectory().getClass().getName()
                            + " where id=?", file.getDirectory().getId());

        }
        LRValue lr = wytNetworkDiskDirectoryDao.getLRValue(file.getDirectory().getId());
        getCommonDao().executeUpdate(
                "update " + file.getDirectory().getClass().getName() +
                        " set totalSize = totalSize" + (plus ? "+" : "-") + "? where lft<=? and rgt>=? and "
                        + endHql, file.getTotalSize(), lr.getLft(), lr.getRgt(), upload);
    }

    /**
     * 是否存在相同的名称
     *
     * @param fileName
     * @param parentId
     * @return
     */
    @Override
    public boolean isFileNameExists(String fileName, Long parentId) {
        // Exact-name match among the direct children of one directory. Any count above zero counts
        // as a clash.
        return (Long) getCommonDao().uniqueResult(
                "select count(*) from WytNetworkDiskFile where fileName=? and directory.id=?", fileName, parentId) > 0;
    }

    private boolean isFileExists(Long fileId) {
        return (Long) getCommonDao().uniqueResult(
                "select count(*) from WytNetworkDiskFile where id=?", fileId) > 0;
    }

    /**
     * 删除文件
     *
     * @param fileId 文件Id
     */
    @Override
    public void deleteFile(Integer deleter, Class<WytNetworkDiskFile> clzz, Long fileId,
                           boolean isPermanent) {
        // The directory is fetched with the file because both the permission check and the disk
        // path need it. The path is built before the row is deleted, and the sizes are subtracted
        // after.
        if (!isFileExists(fileId)) {
            throw new RulesException(DiskFileError.File_Not_Exists_Error);
        }
        WytNetworkDiskFile file = (WytNetworkDiskFile) getCommonDao().uniqueResult(
                "from WytNetworkDiskFile f left join fetch f.directory where f.id=?", fileId);
        if (!canManage(file, deleter)) {
            throw new RulesException(DiskError.Disk_Delete_Authority_Error);
        }

        String identity = file.getIdentity();

        String dirPath = wytNetworkDiskDirectoryDao.getDirectoryPath(file.getDirectory());

        String filePath = dirPath + File.separatorChar + identity;
        getCommonDao().delete(clzz, fileId);

        updateDirLRValue(file, false);

        File f = new File(filePath);
        if (f.exists()) {
            // If the disk file is already gone, only the row and the size totals change.
            f.delete();
        }
    }

    public WytNetworkDiskFile getProperties(Long fileId) {
        return (WytNetworkDiskFile) getCommonDao().uniqueResult(
                "from WytNetworkDiskFile where id=?", fileId);
    }

    /**
     * The uploader may always manage the file. For a group directory, anyone else must appear in
     * the group's manager list. For any other directory type, every operator is allowed.
     */
    private boolean canManage(WytNetworkDiskFile file, Integer operator) {
        WytNetworkDiskDirectory dir = file.getDirectory();
        if (dir instanceof WytNetworkDiskDirectoryGroup
                && !file.getUploader().getId().equals(operator)) {
            WytNetworkDiskDirectoryGroup ndg = (WytNetworkDiskDirectoryGroup) dir;
            List<WytGroupsUser> gusers = wytGroupsUserDao.getGroupManager(ndg.getGroup().getId());
            boolean manager = false;
            for (WytGroupsUser guser : gusers) {
                if (guser.getId().getUserId().equals(operator)) {
                    manager = true;
                    break;
                }
            }
            return manager;
        }
        return true;
    }

    /**
     * Loads the file with its directory so the rule above can check the directory type and group.
     */
    private boolean canManage(Long fileId, Integer operator) {
        WytNetworkDiskFile file = (WytNetworkDiskFile) getCommonDao().uniqueResult(
                "from WytNetworkDiskFile f left join fetch f.directory where f.id=?", fileId);
        return canManage(file, operator);
    }

    @Override
    public void rename(Integer changer, Long fileId, String newName) {
        if (!isFileExists(fileId)) {
            throw new RulesException(DiskFileError.File_Not_Exists_Error);
        }
        if (!canManage(fileId, changer)) {
            throw new RulesException(DiskError.Disk_Rename_Authority_Error);
        }
        // The subquery limits the check to the file's own directory and leaves out the file
        // itself, so renaming a file to its current name passes.
        if ((Long) getCommonDao()
                .uniqueResult(
                        "select count(*) from WytNetworkDiskFile where id in (select id from WytNetworkDiskFile where directory.id="
                                + "(select directory.id from WytNetworkDiskFile where id=?)) and fileName=? and id <> ?",
                        fileId, newName, fileId) > 0) {
            throw new RulesException(DiskFileError.File_Name_Exists);
        }
        // The extension is the text after the last dot. "a.tar.gz" gives "gz", "README" gives "",
        // and "x." gives "".
        String extName = "";
        if (newName.lastIndexOf(".") != -1) {
            extName = newName.substring(newName.lastIndexOf(".") + 1);
        }
        getCommonDao().executeUpdate("update WytNetworkDiskFile set fileName=?,extName=? where id=?",
                newName, extName, fileId);
    }

    public void copyFileToDirectory(DiskFile file, Long dirId) {
        log.debug(file);
    }

    public void moveFileToDirectory(DiskFile file, Long dirId) {
        throw new RulesException("尚未实现");
    }

    @Override
    public List<WytNetworkDiskFile> getFiles(Long dirId) {
        // Returns only the direct children of the directory, not files in its subdirectories.
        return getCommonDao().find("from WytNetworkDiskFile where directory.id=?", dirId);
    }

    public static void main(String inparams[]) throws FileNotFoundException {

    }

    /**
     * 根据文件Id号取得将该文件上传到的虚拟目录Id
     *
     * @param fileId 文件编号
     * @return 目录Id
     */
    @Override
    public Long getDirectory(Long fileId) {
        // An unknown id gives a file-not-exists error. A query failure is reported as a database
        // error.
        if (!isFileExists(fileId)) {
            throw new RulesException(DiskFileError.File_Not_Exists_Error);
        }
        try {
            return (Long) getCommonDao().uniqueResult(
                    "select directory.id from WytNetworkDiskFile where id=?", fileId);
        } catch (Exception e) {
            throw new RulesException(Global.DATABASE_PROCESS_ERROR);
        }
    }

    @Override
    public boolean isAuthorityDownload(long fileId, Integer uid) {
        // Only the uploader gets true. No group or share rule is checked here.
        if ((Long) getCommonDao().uniqueResult(
                "select count(*) from WytNetworkDiskFile where id=? and uploader.id=?", fileId, uid) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void downloadFile(Integer uid, long fileId) {
        // Stores the download time as epoch milliseconds and increments the count in the same
        // update.
        getCommonDao().executeUpdate(
                "update WytNetworkDiskFile set downloadCount=downloadCount+1," +
                        "downloadLastDate=? where id=?", System.currentTimeMillis(), fileId);

    }

    public void restoreDirectory(Long fileId) {
    }

    @Override
    public WytNetworkDiskFile getProperties(String filename, String uniqueKey, Long dirId) {
        // Finds a file by name, MD5 key and directory. uniqueResult returns a single match.
        return (WytNetworkDiskFile) getCommonDao().uniqueResult(
                "from WytNetworkDiskFile where fileName=? and md5Key=? and directory.id=?", filename, uniqueKey, dirId);
    }

    @Override
    public void createDirectFile(WytNetworkDiskFile file) {
        // Streaming upload tracked by bytes, not blocks. A resumed upload must keep its directory
        // and MD5 key, and its disk file must still exist. A stored row whose uploadSize already
        // equals totalSize returns without writing.
        validate(file);
        boolean isAppend = false;
        String filePath = null;
        boolean isFileSameName = false;
        if (file.getId() == null || file.getId() == 0 || !isFileExists(file.getId())) {
            filePath = validateSize(file);
            // This check runs after validateSize, so a non-PC name has already been made unique
            // and only a PC client upload can still clash here.
            if (isFileNameExists(file.getFileName(), file.getDirectory().getId())) {
                isFileSameName = true;
            }
        } else {
            WytNetworkDiskFile ff = getProperties(file.getId());
            if (ff.getDirectory().getId().longValue() != file.getDirectory().getId().longValue()) {
                throw new RulesException(DiskFileError.File_Dir_Invalid_Error);
            }
            if (!ff.getMd5Key().equals(file.getMd5Key())) {
                throw new RulesException(DiskFileError.File_MD5KEY_Invalid_Error);
            }
            String dirPath = wytNetworkDiskDirectoryDao.getDirectoryPath(ff.getDirectory()
                    .getId());
            filePath = dirPath + File.separatorChar + ff.getIdentity();
            // Progress resumes from the stored uploadSize. Example: with 400 bytes stored and 600
            // bytes written now, the new uploadSize is 1000.
            file.setUploadSize(ff.getUploadSize());
            File f = new File(filePath);
            if (!f.exists()) {
                throw new RulesException(DiskFileError.File_Not_Exists_Error);
            }
            if (ff.getUploadSize().equals(ff.getTotalSize())) {
                return;
            }
            isAppend = true;
        }
        try {
            file.setUploadSize(file.getUploadSize()
                    + FileUtil.saveFile(filePath, isAppend, file.getIn()));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RulesException(PostFileError.Post_File_IOException_Error);
        } catch (RulesException e) {
            throw new RulesException(e.getErrorID());
        } catch (Exception e) {
            throw new RulesException(PostFileError.Post_File_Upload_Error);
        }
        try {
            if (!isAppend) {
                // A PC client upload replaces the older same-name file by deleting it permanently,
                // with the uploader as the one deleting. The quota in validateSize was checked
                // while the old file's size still counted as used.
                if (isFileSameName) {
                    Long oldFileId = (Long) getCommonDao().uniqueResult(
                            "select id from WytNetworkDiskFile where fileName=? and directory.id=?",
                            file.getFileName(), file.getDirectory().getId());
                    deleteFile(file.getUploader().getId(), WytNetworkDiskFile.class, oldFileId,
                            true);
                }
                insert(file);
                updateDirLRValue(file, true);
            } else {
                // Appended chunks only update uploadSize. The directory totals were already raised
                // by the full totalSize on the first chunk.
                getCommonDao().executeUpdate("update WytNetworkDiskFile set uploadSize=? where id=?",
                        file.getUploadSize(), file.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            File f = new File(filePath);
            if (f.exists()) {
                f.deleteOnExit();
            }
            throw new RulesException(Global.DATABASE_PROCESS_ERROR);
        }
    }

    /**
     * 查询相同文件名 id
     *
     * @param dirId    目录id
     * @param fileName 文件名
     * @return
     */
    @Override
    public Long getSameNameFId(Long dirId, String fileName) {
        // Returns the id of the file with exactly this name in this directory.
        return (Long) this.getCommonDao().uniqueResult("select id from WytNetworkDiskFile where directory.id=? and fileName=?", dirId, fileName);
    }
}
