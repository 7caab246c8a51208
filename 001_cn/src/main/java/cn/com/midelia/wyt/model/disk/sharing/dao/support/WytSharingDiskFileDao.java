/*
 * Stores shared-disk files as database rows, with the file bytes kept in a local path built from
 * each directory's path and the file's identity. Two upload paths exist: createFile writes
 * numbered blocks, and createDirectFile appends a raw stream and adds up uploaded bytes. Both run
 * validate first, then either continue an existing record at its stored path or call validateSize,
 * which checks quota and naming and returns a new path. Inserting, deleting or restoring a file
 * goes through updateDirLRValue, which shifts the file's size across the nested-set ancestors of
 * its directory and the disk total. Read, write and special checks start with beforeCheck, then
 * look at per-file user rules, per-file role rules and finally rules on enclosing directories.
 */
package cn.com.midelia.wyt.model.disk.sharing.dao.support;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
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
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskDirectoryDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileAuthorityByRoleDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileAuthorityByUserDao;
import cn.com.midelia.wyt.model.disk.sharing.dao.IWytSharingDiskFileDao;
import cn.com.midelia.wyt.model.helper.UserBizHelper;
import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;
import cn.com.midelia.wyt.model.po.std.DiskFile;
import cn.com.midelia.wyt.model.po.std.SharingDiskFileAuthority;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectoryAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByRole;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * Spring repository for WytSharingDiskFile rows keyed by Long. Many public methods signal
 * rejection by throwing RulesException with an error id rather than returning a flag, so callers
 * must be ready to catch it.
 */
@Repository
public class WytSharingDiskFileDao extends BaseDao<WytSharingDiskFile, Long> implements IWytSharingDiskFileDao
{
    @Resource
    IWytSharingDiskDirectoryDao wytSharingDiskDirectoryDao;
    @Resource
    IWytSharingDiskFileAuthorityByRoleDao wytSharingDiskFileAuthorityByRoleDao;
    @Resource
    IWytSharingDiskFileAuthorityByUserDao wytSharingDiskFileAuthorityByUserDao;
    @Resource
    IWytSharingDiskDao wytSharingDiskDao;
    @Resource
    IWytLevelAuthorityDao wytLevelAuthorityDao;
    @Resource
    IWytCorpInfoDao wytCorpInfoDao;
    @Resource
    IWytUserDao wytUserDao;

    /**
     * Gives BaseDao the entity class its generic operations, such as insert, act on.
     */
    @Override
    protected Class<WytSharingDiskFile> getEntityClass()
    {
        return WytSharingDiskFile.class;
    }

    /**
     * Stores one block of a chunked upload. A record with an existing id is continued, and its
     * block layout and directory must match the stored row. Any other input is treated as a new
     * file and passes through validateSize. Bytes are written before the database is touched, and
     * the cleanup below covers the case where the database step fails.
     */
    public void createFile(WytSharingDiskFile file)
    {
        validate(file);
        // isAppend decides two things: how FileUtil opens the target, and whether the row is
        // inserted or only has its blockIndex updated.
        boolean isAppend = false;
        String filePath = null;
        // A null or zero id, or an id with no row, marks a first upload. The comparison with 0
        // unboxes the Long.
        if (file.getId() != null && file.getId() != 0 && isFileExists(file.getId()))
        {
            // Continuing an existing file needs write access to that file, not only upload access
            // to its directory.
            hasWriteAuth(file.getId(), file.getUploader().getId());
            WytSharingDiskFile ff = getProperties(file.getId());
            // Values are compared through longValue because != on two Long objects compares
            // references. Two separately boxed Longs holding 500 would otherwise count as
            // different.
            if (ff.getBlockCount().longValue() != file.getBlockCount().longValue())
            {
                throw new RulesException(PostFileError.Post_File_BlockCount_InValid_Error);
            }
            if (ff.getBlockSize().longValue() != file.getBlockSize().longValue())
            {
                throw new RulesException(PostFileError.Post_File_BlockSize_InValid_Error);
            }
            // A continuation must target the same directory as the stored record. Otherwise blocks
            // would land under another directory's path.
            if (ff.getDirectory().getId()
                    .longValue() != file.getDirectory().getId().longValue())
            {
                throw new RulesException(DiskFileError.File_Dir_Invalid_Error);
            }
            // The path comes from the stored record's directory and identity. Later blocks
            // therefore go to the file already begun, whatever the request's own identity is.
            String dirPath = wytSharingDiskDirectoryDao.getDirectoryPath(ff
                    .getDirectory().getId());
            filePath = dirPath + File.separatorChar
                    + ff.getIdentity();
            File f = new File(filePath);
            // If the physical file is missing, the block starts a new file. The row is then
            // inserted as in the new-file case.
            if (f.exists())
            {
                isAppend = true;
            }
            else
            {
                isAppend = false;
            }
        }
        else
        {
            // validateSize checks upload access, quota, uploader and directory. It may rename a
            // clashing file and returns the directory path joined to the file identity.
            filePath = validateSize(file);
        }
        try
        {
            FileUtil.saveFile(filePath, isAppend, file.getBlockIndex(),
                    file.getBlockSize(), file.getBlockCount(), file.getIn());
        }
        catch (IOException e)
        {
            throw new RulesException(PostFileError.Post_File_IOException_Error);
        }
        catch (RulesException e)
        {
            throw new RulesException(e.getErrorID());
        }
        catch (Exception e)
        {
            throw new RulesException(PostFileError.Post_File_Upload_Error);
        }
        try
        {
            // A new file gets a row, and its size is added to each ancestor directory and to the
            // disk. A continued file only records the latest block index.
            if (!isAppend)
            {
                this.insert(file);
                updateDirLRValue(file, true);
            }
            else
            {
                getCommonDao().executeUpdate(
                        "update WytSharingDiskFile set blockIndex=? where id=?",
                        file.getBlockIndex(), file.getId());
            }
        }
        catch (Exception e)
        {
            // If the database step fails, the written bytes are marked for removal when the JVM
            // exits, and the caller sees a generic database error.
            e.printStackTrace();
            File f = new File(filePath);
            if (f.exists())
            {
                f.deleteOnExit();
            }
            throw new RulesException(Global.DATABASE_PROCESS_ERROR);
        }
    }

    /**
     * Deletes a file completely: its per-file user and role rules, its row, its share of the
     * directory and disk totals, and its bytes on disk. clzz picks the entity class passed to the
     * delete call.
     */
    public void deleteFile(Integer deleter, Class<WytSharingDiskFile> clzz,
            Long fileId, boolean isPermanent)
    {
        if (!isFileExists(fileId))
        {
            throw new RulesException(DiskFileError.File_Not_Exists_Error);
        }
        // Deleting needs write access. hasWriteAuth throws, so nothing below runs for a user
        // without it.
        hasWriteAuth(fileId, deleter);
        // Authority rows keyed by this file id are cleared before the file row itself is deleted.
        getCommonDao()
                .executeUpdate(
                        "delete from WytSharingDiskFileAuthorityByUser where id.fileId=?",
                        fileId);
        getCommonDao()
                .executeUpdate(
                        "delete from WytSharingDiskFileAuthorityByRole where id.fileId=?",
                        fileId);
        // The row is loaded with its directory fetched before deletion, because the path and size
        // used afterwards come from this object.
        WytSharingDiskFile file = (WytSharingDiskFile) getCommonDao()
                .uniqueResult(
                        "from WytSharingDiskFile f left join fetch f.directory where f.id=?",
                        new Object[]
                        { fileId });
        String identity = file.getIdentity();
        String dirPath = wytSharingDiskDirectoryDao.getDirectoryPath(file
                .getDirectory());
        String filePath = dirPath + File.separatorChar
                + identity;
        getCommonDao().delete(clzz, fileId);
        // Runs after the row is gone, using the size held by the object loaded above.
        updateDirLRValue(file, false);
        File f = new File(filePath);
        // A missing physical file is tolerated; only the database row has to exist.
        if (f.exists())
        {
            f.delete();
        }
    }

    /**
     * Returns the id of the file's directory. An unknown file id raises File_Not_Exists_Error, and
     * any failure of the lookup query becomes DATABASE_PROCESS_ERROR.
     */
    @Override
    public Long getDirectory(Long fileId)
    {
        if (!isFileExists(fileId))
        {
            throw new RulesException(DiskFileError.File_Not_Exists_Error);
        }
        try
        {
            return (Long) getCommonDao()
                    .uniqueResult(
                            "select directory.id from WytSharingDiskFile where id=?",
                            new Object[]
                            { fileId });
        }
        catch (Exception e)
        {
            throw new RulesException(Global.DATABASE_PROCESS_ERROR);
        }
    }

    /**
     * Lists every file whose directory is dirId. The query has no garbage filter, so files flagged
     * garbage are included.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<WytSharingDiskFile> getFiles(Long dirId)
    {
        return getCommonDao()
                .find("from WytSharingDiskFile where directory.id=?",
                        new Object[]
                        { dirId });
    }

    /**
     * Plain primary-key lookup through the common DAO, with no existence or permission check.
     */
    @Override
    public WytSharingDiskFile getProperties(Long fileId)
    {
        return (WytSharingDiskFile) getCommonDao().get(WytSharingDiskFile.class,
                fileId);
    }

    public void moveFileToDirectory(DiskFile file, Long dirId)
    {
    }

    /**
     * Renames a file after the existence and write checks. The new name must not be used by
     * another file in the same directory, and extName is recomputed from it.
     */
    @Override
    public void rename(Integer changer, Long fileId, String newName)
    {
        if (!isFileExists(fileId))
        {
            throw new RulesException(DiskFileError.File_Not_Exists_Error);
        }
        hasWriteAuth(fileId, changer);
        // The innermost subquery finds the file's own directory. The condition "id <> ?" leaves
        // the file itself out, so renaming a file to its current name passes the check.
        Long count = (Long) getCommonDao()
                .uniqueResult(
                        "select count(*) from WytSharingDiskFile where id in (select id from WytSharingDiskFile where directory.id=(select directory.id from WytSharingDiskFile where id=?)) and fileName=? and id <> ?",
                        new Object[]
                        { fileId, newName, fileId });
        if (count > 0)
        {
            throw new RulesException(DiskFileError.File_Name_Exists);
        }
        // The extension is the text after the last dot: "notes.v2.txt" gives "txt", while "README"
        // and "draft." both give "".
        String extName = "";
        if (newName.lastIndexOf(".") != -1)
        {
            extName = newName.substring(newName.lastIndexOf(".") + 1);
        }
        getCommonDao()
                .executeUpdate(
                        "update WytSharingDiskFile set fileName=?,extName=? where id=?",
                        newName, extName, fileId);
    }

    /**
     * Clears a file's garbage flag and adds its size back to the directory chain and the disk.
     */
    @Override
    public void restoreDirectory(Long fileId)
    {
        getCommonDao()
                .executeUpdate(
                        "update WytSharingDiskFile set garbage=false where id=?",
                        fileId);
        // The entity is read after the bulk update because updateDirLRValue needs its directory
        // and totalSize.
        WytSharingDiskFile file = (WytSharingDiskFile) getCommonDao().get(
                WytSharingDiskFile.class, fileId);
        updateDirLRValue(file, true);
    }

    /**
     * Records a download by incrementing downloadCount and setting downloadLastDate to the current
     * time in epoch milliseconds.
     */
    @Override
    public void downloadFile(Integer uid, long fileId)
    {
        getCommonDao()
                .executeUpdate(
                        "update WytSharingDiskFile set downloadCount=downloadCount+1,downloadLastDate=? where id=?",
                        System.currentTimeMillis(), fileId);
    }

    /**
     * Only a manager of the file, as judged by the user-authority DAO, may change rules. Anyone
     * else gets the fixed error code. Every grant and revoke method below follows this shape:
     * grants pass true and revokes pass false to the matching update call.
     */
    public void grantReadToRoles(Integer granter, Long objId, Long... roles)
    {
        if (!wytSharingDiskFileAuthorityByUserDao.isManager(objId, granter))
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByRoleDao.updateRead(true, objId, roles);
    }

    /**
     * Sets the read flag for the given users on this file once the granter is confirmed as a
     * manager.
     */
    public void grantReadToUsers(Integer granter, Long objId, Integer... users)
    {
        boolean hasAuth = wytSharingDiskFileAuthorityByUserDao.isManager(objId,
                granter);
        if (!hasAuth)
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByUserDao.updateRead(true, objId, users);
    }

    /**
     * Sets the setting flag for the given roles. The manager check is the same as for read.
     */
    public void grantSettingToRoles(Integer granter, Long objId, Long... roles)
    {
        if (!wytSharingDiskFileAuthorityByUserDao.isManager(objId, granter))
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByRoleDao.updateSetting(true, objId, roles);
    }

    /**
     * User-level counterpart of grantSettingToRoles.
     */
    public void grantSettingToUsers(Integer granter, Long objId,
            Integer... users)
    {
        boolean hasAuth = wytSharingDiskFileAuthorityByUserDao.isManager(objId,
                granter);
        if (!hasAuth)
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByUserDao
                .updateSetting(true, objId, users);
    }

    /**
     * Sets the write flag for the given roles on this file.
     */
    public void grantWriteToRoles(Integer granter, Long objId, Long... roles)
    {
        if (!wytSharingDiskFileAuthorityByUserDao.isManager(objId, granter))
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByRoleDao.updateWrite(true, objId, roles);
    }

    /**
     * Sets the write flag for the given users on this file.
     */
    public void grantWriteToUsers(Integer granter, Long objId, Integer... users)
    {
        boolean hasAuth = wytSharingDiskFileAuthorityByUserDao.isManager(objId,
                granter);
        if (!hasAuth)
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByUserDao.updateWrite(true, objId, users);
    }

    /**
     * Clears the read flag for the given roles by passing false to the role DAO.
     */
    public void revokeReadFromRoles(Integer revoker, Long objId, Long... roles)
    {
        if (!wytSharingDiskFileAuthorityByUserDao.isManager(objId, revoker))
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByRoleDao.updateRead(false, objId, roles);
    }

    /**
     * Clears the read flag for the given users.
     */
    public void revokeReadFromUser(Integer revoker, Long objId, Integer... users)
    {
        boolean hasAuth = wytSharingDiskFileAuthorityByUserDao.isManager(objId,
                revoker);
        if (!hasAuth)
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByUserDao.updateRead(false, objId, users);
    }

    /**
     * Clears the setting flag for the given roles.
     */
    public void revokeSettingFromRoles(Integer revoker, Long objId,
            Long... roles)
    {
        if (!wytSharingDiskFileAuthorityByUserDao.isManager(objId, revoker))
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByRoleDao.updateSetting(false, objId, roles);
    }

    /**
     * Clears the setting flag for the given users.
     */
    public void revokeSettingFromUsers(Integer revoker, Long objId,
            Integer... users)
    {
        boolean hasAuth = wytSharingDiskFileAuthorityByUserDao.isManager(objId,
                revoker);
        if (!hasAuth)
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByUserDao
                .updateSetting(false, objId, users);
    }

    /**
     * Clears the write flag for the given roles.
     */
    public void revokeWriteFromRoles(Integer revoker, Long objId, Long... roles)
    {
        if (!wytSharingDiskFileAuthorityByUserDao.isManager(objId, revoker))
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByRoleDao.updateWrite(false, objId, roles);
    }

    /**
     * Clears the write flag for the given users.
     */
    public void revokeWriteFromUsers(Integer revoker, Long objId,
            Integer... users)
    {
        boolean hasAuth = wytSharingDiskFileAuthorityByUserDao.isManager(objId,
                revoker);
        if (!hasAuth)
        {
            throw new RulesException(2000280002);
        }
        wytSharingDiskFileAuthorityByUserDao.updateWrite(false, objId, users);
    }

    public static void main(String[] args)
    {
    }

    /**
     * True when a row with this id exists, whatever its garbage flag.
     */
    @Override
    public Boolean isFileExists(Long fileId)
    {
        Long count = (Long) getCommonDao()
                .uniqueResult(
                        "select count(*) from WytSharingDiskFile where id=?",
                        new Object[]
                        { fileId });
        return count > 0;
    }

    /**
     * Exact-match check on fileName within one directory, counting rows of any garbage state.
     */
    @Override
    public Boolean isFileNameExists(String fileName, Long dirId)
    {
        Long count = (Long) getCommonDao()
                .uniqueResult(
                        "select count(*) from WytSharingDiskFile where fileName=? and directory.id=?",
                        new Object[]
                        { fileName, dirId });
        return count > 0;
    }

    /**
     * Adds (plus is true) or subtracts the file's totalSize to or from every directory enclosing
     * the file's directory, then to or from the disk total. With nested-set bounds, ancestors
     * satisfy lft <= dir.lft and rgt >= dir.rgt. For a directory at 6..7 under 2..9 under root
     * 1..20, a 1000-byte file changes all three rows and the disk by 1000.
     */
    private void updateDirLRValue(WytSharingDiskFile file, boolean plus)
    {
        Long dirId = file.getDirectory().getId();
        LRValue lr = wytSharingDiskDirectoryDao.getLRValue(dirId);
        Long diskId = wytSharingDiskDirectoryDao.getDiskId(dirId);
        // 修改目录大小
        getCommonDao()
                .executeUpdate(
                        "update "
                                + file.getDirectory().getClass()
                                        .getName()
                                + " d set d.totalSize = d.totalSize"
                                + (plus ? "+" : "-")
                                + "? where d.lft<=? and d.rgt>=? and d.disk.id=?",
                                file.getTotalSize(), lr.getLft(),
                        lr.getRgt(), diskId);
        // 修改云盘大小
        getCommonDao()
                .executeUpdate(
                        "update WytSharingDisk set totalSize=totalSize"
                                + (plus ? "+" : "-") + "? where id = ?",
                                file.getTotalSize(), diskId);
    }

    /**
     * Returns true or throws the read-denied error from hasReadAuth; it never returns false.
     */
    @Override
    public Boolean isAuthorityDownload(long fileId, Integer downloader)
    {
        hasReadAuth(fileId, downloader);
        return true;
    }

    /**
     * The query result is unboxed to long, so a null result for an unknown id raises
     * NullPointerException.
     */
    @Override
    public long getDownloadCount(Long id)
    {
        return (Long) getCommonDao()
                .uniqueResult(
                        "select downloadCount from WytSharingDiskFile where id=?",
                        new Object[]
                        { id });
    }

    /**
     * Returns downloadLastDate as stored by downloadFile, in epoch milliseconds. The same unboxing
     * rule applies.
     */
    @Override
    public long getDownloadDate(Long id)
    {
        return (Long) getCommonDao()
                .uniqueResult(
                        "select downloadLastDate from WytSharingDiskFile where id=?",
                        new Object[]
                        { id });
    }

    /**
     * Reads uploadDate as a long. A missing row fails on unboxing.
     */
    @Override
    public long getUploadDate(Long id)
    {
        return (Long) getCommonDao().uniqueResult(
                "select uploadDate from WytSharingDiskFile where id=?",
                new Object[]
                { id });
    }

    /**
     * Id of the uploading user, or null when no row matches.
     */
    @Override
    public Integer getUploader(Long id)
    {
        return (Integer) getCommonDao().uniqueResult(
                "select uploader.id from WytSharingDiskFile where id=?",
                new Object[]
                { id });
    }

    /**
     * Resolves read access in layers and throws if none allows it. First comes beforeCheck; then a
     * per-file user rule; then per-file role rules for roles the user holds on this disk. After
     * those come rules on enclosing directories, deepest first. Only the read check falls back to
     * disk-group membership when no rule applies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void hasReadAuth(Long fileId, Integer opreator)
    {
        boolean authed = beforeCheck(fileId, opreator);
        if (!authed)
        {
            // A per-file rule for this user settles the matter both ways: canRead true allows and
            // false denies, whatever any role says.
            WytSharingDiskFileAuthorityByUser userAuth = (WytSharingDiskFileAuthorityByUser) getCommonDao()
                    .uniqueResult(
                            "from WytSharingDiskFileAuthorityByUser where id.fileId=? and id.userId=?",
                            new Object[]
                            { fileId, opreator });
            if (userAuth == null)
            {
                // Only role rules for roles that belong to the file's disk and that the operator
                // holds are fetched. fileId appears twice because the subquery uses it to find
                // that disk.
                List<WytSharingDiskFileAuthorityByRole> roleAuths = getCommonDao()
                        .find("from WytSharingDiskFileAuthorityByRole where id.fileId=? and id.roleId in "
                                        +
                                        "(select id from WytSharingDiskRole where disk.id=(select disk.id from WytSharingDiskDirectory where id = (select directory.id from WytSharingDiskFile where id=?)) and id in " +
                                        "(select id.roleId from WytSharingDiskUserRole where id.userId=?))",
                                new Object[]
                                { fileId, fileId, opreator });
                // If any per-file role rule exists, the file rules decide. One rule with canRead
                // is enough, and with none, access is denied without consulting directories.
                if (roleAuths.size() > 0)
                {
                    for (WytSharingDiskFileAuthorityByRole roleAuth : roleAuths)
                    {
                        if (roleAuth.isCanRead())
                        {
                            authed = true;
                            break;
                        }
                    }
                }
                else
                {
                    Long dirId = getDirectory(fileId);
                    Long diskId = wytSharingDiskDirectoryDao.getDiskId(dirId);
                    LRValue lr = wytSharingDiskDirectoryDao.getLRValue(dirId);
                    // Finds the file's directory and its ancestors on the same disk, sorted by lft
                    // descending so the deepest comes first. For the chain 6..7, 2..9, 1..20, the
                    // order is 6, 2, 1.
                    List<WytSharingDiskDirectory> dirs = getCommonDao()
                            .find("select sdd from WytSharingDiskDirectory sdd left join sdd.authUsers sddu "
                                            +
                                            "left join fetch sdd.authRoles sddr " +
                                            "where (sdd.lft<=? and sdd.rgt>=?) and sdd.disk.id=? order by lft desc",
                                    new Object[]
                                    { lr.getLft(), lr.getRgt(), diskId });
                    // The operator's role ids limited to this disk, used to match directory role
                    // rules.
                    List<Long> roles = getCommonDao()
                            .find("select id.roleId from WytSharingDiskUserRole where id.userId=? and id.roleId in "
                                            +
                                            "(select id from WytSharingDiskRole where disk.id=?)",
                                    new Object[]
                                    { opreator, diskId });
                    boolean roleExists = false;
                    boolean uexists = false;
                    // In each directory, a user rule for the operator decides and stops the walk,
                    // but only while no role rule has matched yet. Role rules are checked only
                    // while access is still denied. A granting role therefore sticks, while a
                    // denying one lets outer directories' role rules still grant.
                    for (WytSharingDiskDirectory sdd : dirs)
                    {
                        boolean exists = false;
                        if (!roleExists)
                        {
                            for (WytSharingDiskDirectoryAuthorityByUser dirUserAuth : sdd
                                    .getAuthUsers())
                            {
                                if (dirUserAuth.getId().getUserId()
                                        .equals(opreator))
                                {
                                    authed = dirUserAuth.isCanRead();
                                    exists = true;
                                    uexists = true;
                                    break;
                                }
                            }
                        }
                        if (exists)
                        {
                            break;
                        }
                        // Reached when this directory had no user rule for the operator.
                        for (WytSharingDiskDirectoryAuthorityByRole dirRoleAuth : sdd
                                .getAuthRoles())
                        {
                            if (!authed)
                            {
                                boolean rexists = false;
                                // Checks whether the operator holds the role this directory rule
                                // names.
                                for (Long rid : roles)
                                {
                                    if (rid.equals(dirRoleAuth.getId()
                                            .getRoleId()))
                                    {
                                        rexists = true;
                                    }
                                }
                                if (rexists)
                                {
                                    authed = dirRoleAuth.isCanRead();
                                    roleExists = true;
                                }
                            }
                        }
                    }
                    // no user or role rule on any enclosing directory: readable by the project's members
                    if (!uexists && !roleExists)
                    {
                        // No rule anywhere on the chain: read access equals membership in the
                        // group attached to the disk.
                        authed = (Long) getCommonDao().uniqueResult(
                                "select count(*) from WytGroupsUser where id.groupId=(select group.id from WytSharingDisk where id=?) and id.userId=?",
                                new Object[]
                                { diskId, opreator }) > 0;
                    }
                }
            }
            else
            {
                // The per-file user rule found above decides read access alone.
                authed = userAuth.isCanRead();
            }
        }
        if (!authed)
        {
            throw new RulesException(DiskError.Grant_Auth_Not_Authed_Read_Error);
        }
    }

    /**
     * Same layered resolution as hasReadAuth, using canWrite. Unlike the read check, there is no
     * group fallback, so with no applicable rule access stays denied unless beforeCheck allowed
     * it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void hasWriteAuth(Long fileId, Integer opreator)
    {
        boolean authed = beforeCheck(fileId, opreator);
        if (!authed)
        {
            // A per-file user rule overrides role and directory rules for write access.
            WytSharingDiskFileAuthorityByUser userAuth = (WytSharingDiskFileAuthorityByUser) getCommonDao()
                    .uniqueResult(
                            "from WytSharingDiskFileAuthorityByUser where id.fileId=? and id.userId=?",
                            new Object[]
                            { fileId, opreator });
            if (userAuth == null)
            {
                List<WytSharingDiskFileAuthorityByRole> roleAuths = getCommonDao()
                        .find("from WytSharingDiskFileAuthorityByRole where id.fileId=? and id.roleId in "
                                        +
                                        "(select id from WytSharingDiskRole where disk.id=(select disk.id from WytSharingDiskDirectory where id = (select directory.id from WytSharingDiskFile where id=?)) and id in " +
                                        "(select id.roleId from WytSharingDiskUserRole where id.userId=?))",
                                new Object[]
                                { fileId, fileId, opreator });
                // Any matching per-file role rule with canWrite grants access. Rules that exist
                // but don't grant it mean denial.
                if (roleAuths.size() > 0)
                {
                    for (WytSharingDiskFileAuthorityByRole roleAuth : roleAuths)
                    {
                        if (roleAuth.isCanWrite())
                        {
                            authed = true;
                            break;
                        }
                    }
                }
                else
                {
                    Long dirId = getDirectory(fileId);
                    Long diskId = wytSharingDiskDirectoryDao.getDiskId(dirId);
                    LRValue lr = wytSharingDiskDirectoryDao.getLRValue(dirId);
                    // Ancestor directories, deepest first, as in the read check.
                    List<WytSharingDiskDirectory> dirs = getCommonDao()
                            .find("select sdd from WytSharingDiskDirectory sdd left join sdd.authUsers sddu "
                                            +
                                            "left join fetch sdd.authRoles sddr " +
                                            "where (sdd.lft<=? and sdd.rgt>=?) and sdd.disk.id=? order by lft desc",
                                    new Object[]
                                    { lr.getLft(), lr.getRgt(), diskId });
                    List<Long> roles = getCommonDao()
                            .find("select id.roleId from WytSharingDiskUserRole where id.userId=? and id.roleId in "
                                            +
                                            "(select id from WytSharingDiskRole where disk.id=?)",
                                    new Object[]
                                    { opreator, diskId });
                    boolean roleExists = false;
                    // A user rule on a directory stops the walk only while no role rule has
                    // matched. Role rules apply while access is still denied.
                    for (WytSharingDiskDirectory sdd : dirs)
                    {
                        boolean exists = false;
                        if (!roleExists)
                        {
                            for (WytSharingDiskDirectoryAuthorityByUser dirUserAuth : sdd
                                    .getAuthUsers())
                            {
                                if (dirUserAuth.getId().getUserId()
                                        .equals(opreator))
                                {
                                    authed = dirUserAuth.isCanWrite();
                                    exists = true;
                                    break;
                                }
                            }
                        }
                        if (exists)
                        {
                            break;
                        }
                        for (WytSharingDiskDirectoryAuthorityByRole dirRoleAuth : sdd
                                .getAuthRoles())
                        {
                            if (!authed)
                            {
                                boolean rexists = false;
                                for (Long rid : roles)
                                {
                                    if (rid.equals(dirRoleAuth.getId()
                                            .getRoleId()))
                                    {
                                        rexists = true;
                                    }
                                }
                                if (rexists)
                                {
                                    authed = dirRoleAuth.isCanWrite();
                                    roleExists = true;
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // The per-file user rule alone decides write access here.
                authed = userAuth.isCanWrite();
            }
        }
        if (!authed)
        {
            throw new RulesException(DiskError.Grant_Auth_Not_Authed_Write_Error);
        }
    }

    /**
     * Same layered resolution for the special right, which grantFileAuths requires before
     * replacing a file's rules. As with write, no group fallback exists.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void hasSpecialAuth(Long fileId, Integer opreator)
    {
        boolean authed = beforeCheck(fileId, opreator);
        if (!authed)
        {
            WytSharingDiskFileAuthorityByUser userAuth = (WytSharingDiskFileAuthorityByUser) getCommonDao()
                    .uniqueResult(
                            "from WytSharingDiskFileAuthorityByUser where id.fileId=? and id.userId=?",
                            new Object[]
                            { fileId, opreator });
            if (userAuth == null)
            {
                // Per-file role rules for the operator's roles on this disk, checked for
                // canSpecial.
                List<WytSharingDiskFileAuthorityByRole> roleAuths = getCommonDao()
                        .find("from WytSharingDiskFileAuthorityByRole where id.fileId=? and id.roleId in "
                                        +
                                        "(select id from WytSharingDiskRole where disk.id=(select disk.id from WytSharingDiskDirectory where id = (select directory.id from WytSharingDiskFile where id=?)) and id in " +
                                        "(select id.roleId from WytSharingDiskUserRole where id.userId=?))",
                                new Object[]
                                { fileId, fileId, opreator });
                if (roleAuths.size() > 0)
                {
                    for (WytSharingDiskFileAuthorityByRole roleAuth : roleAuths)
                    {
                        if (roleAuth.isCanSpecial())
                        {
                            authed = true;
                            break;
                        }
                    }
                }
                else
                {
                    Long dirId = getDirectory(fileId);
                    Long diskId = wytSharingDiskDirectoryDao.getDiskId(dirId);
                    LRValue lr = wytSharingDiskDirectoryDao.getLRValue(dirId);
                    // Directory chain from the file's directory up to the root, deepest first.
                    List<WytSharingDiskDirectory> dirs = getCommonDao()
                            .find("select sdd from WytSharingDiskDirectory sdd left join sdd.authUsers sddu "
                                            +
                                            "left join fetch sdd.authRoles sddr " +
                                            "where (sdd.lft<=? and sdd.rgt>=?) and sdd.disk.id=? order by lft desc",
                                    new Object[]
                                    { lr.getLft(), lr.getRgt(), diskId });
                    List<Long> roles = getCommonDao()
                            .find("select id.roleId from WytSharingDiskUserRole where id.userId=? and id.roleId in "
                                            +
                                            "(select id from WytSharingDiskRole where disk.id=?)",
                                    new Object[]
                                    { opreator, diskId });
                    boolean roleExists = false;
                    // Same walk as the other checks, reading canSpecial from user and role rules.
                    for (WytSharingDiskDirectory sdd : dirs)
                    {
                        boolean exists = false;
                        if (!roleExists)
                        {
                            for (WytSharingDiskDirectoryAuthorityByUser dirUserAuth : sdd
                                    .getAuthUsers())
                            {
                                if (dirUserAuth.getId().getUserId()
                                        .equals(opreator))
                                {
                                    authed = dirUserAuth.isCanSpecial();
                                    exists = true;
                                    break;
                                }
                            }
                        }
                        if (exists)
                        {
                            break;
                        }
                        for (WytSharingDiskDirectoryAuthorityByRole dirRoleAuth : sdd
                                .getAuthRoles())
                        {
                            if (!authed)
                            {
                                boolean rexists = false;
                                for (Long rid : roles)
                                {
                                    if (rid.equals(dirRoleAuth.getId()
                                            .getRoleId()))
                                    {
                                        rexists = true;
                                    }
                                }
                                if (rexists)
                                {
                                    authed = dirRoleAuth.isCanSpecial();
                                    roleExists = true;
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                authed = userAuth.isCanSpecial();
            }
        }
        if (!authed)
        {
            throw new RulesException(DiskError.Grant_Auth_Not_Authed_Special_Error);
        }
    }

    /**
     * Shortcut used before any rule lookup. A non-member of the disk's group gets false, and the
     * uploader of the file gets true. Any other member gets true only if they are the disk's
     * creator and also created at least one directory on the file's path.
     */
    @Override
    public Boolean beforeCheck(Long fileId, Integer opreator)
    {
        boolean authed = false;
        // The nested subqueries go from file to directory to disk to the disk's group, and then
        // count this operator among that group's users.
        boolean isMemeber = (Long) getCommonDao()
                .uniqueResult(
                        "select count(*) from WytGroupsUser where id.groupId="
                                        +
                                        "(select group.id from WytSharingDisk where id="
                                        +
                                        "(select disk.id from WytSharingDiskDirectory where id=(select directory.id from WytSharingDiskFile where id=?))) and id.userId=?",
                                new Object[]
                                { fileId, opreator }) > 0;
        if (isMemeber)
        {
            Integer uploader = (Integer) getCommonDao().uniqueResult(
                    "select uploader.id from WytSharingDiskFile where id=?",
                    new Object[]
                    { fileId });
            // equals on the Integer operator handles a null uploader by returning false.
            if (!opreator.equals(uploader))
            {
                Long dirId = getDirectory(fileId);
                Long diskId = wytSharingDiskDirectoryDao.getDiskId(dirId);
                LRValue lr = wytSharingDiskDirectoryDao.getLRValue(dirId);
                // Counts directories on the ancestor chain of the file's directory that this
                // operator created on this disk.
                Long count = (Long) getCommonDao()
                        .uniqueResult(
                                "select count(*) from WytSharingDiskDirectory where (lft<=? and rgt>=?) and creater.id=? and disk.id=?",
                                new Object[]
                                { lr.getLft(), lr.getRgt(), opreator, diskId });
                if (count > 0)
                {
                    Integer creater = (Integer) getCommonDao()
                            .uniqueResult(
                                    "select creater.id from WytSharingDisk where id =?",
                                    new Object[]
                                    { diskId });
                    // Having created a directory on the path is not enough; the operator must also
                    // be the creator of the disk.
                    authed = creater.equals(opreator);
                }
            }
            else
            {
                authed = true;
            }
        }
        return authed;
    }

    /**
     * Replaces all user and role rules of a file with the given list. The granter needs the
     * special right, then every existing rule for the file is deleted before the new ones are
     * saved.
     */
    @Override
    public void grantFileAuths(Integer granter, Long fileId, List<SharingDiskFileAuthority> fileAuths)
    {
        hasSpecialAuth(fileId, granter);
        getCommonDao().executeUpdate(
                "delete from WytSharingDiskFileAuthorityByRole where id.fileId=?",
                fileId);
        getCommonDao().executeUpdate(
                "delete from WytSharingDiskFileAuthorityByUser where id.fileId=?",
                fileId);
        // Flushing after the bulk deletes pushes them out before the saves that follow.
        getCommonDao().flushAll();
        for (int i = 0; i < fileAuths.size(); i++)
        {
            getCommonDao().saveOrUpdate(fileAuths.get(i));
            // The session is flushed after the items at positions 0, 6, 12 and so on. With 8
            // items, flushes follow the 1st and 7th saves.
            if (i % 6 == 0)
            {
                getCommonDao().flushAll();
            }
        }
    }

    /**
     * Checks a name clash while ignoring the file being edited. With fileId null, any file with
     * that name counts. Otherwise the one matching file's id is fetched: if file 7 is renamed and
     * only file 7 has the name, the answer is false, and if file 9 has it, true.
     */
    @Override
    public Boolean isFileNameExists(Integer checker, Long dirId, Long fileId,
            String name)
    {
        if (fileId == null)
        {
            Long count = (Long) getCommonDao()
                    .uniqueResult(
                            "select count(*) from WytSharingDiskFile where fileName=? and directory.id=?",
                            new Object[]
                            { name, dirId });
            return count > 0;
        }
        else
        {
            Long fid = (Long) getCommonDao()
                    .uniqueResult(
                            "select id from WytSharingDiskFile where fileName=? and directory.id=?",
                            new Object[]
                            { name, dirId });
            if (fid == null)
                return false;
            return !fid.equals(fileId);
        }
    }

    /**
     * Finds a file by name, directory and MD5 key, for example to locate an upload already begun.
     * Returns null when nothing matches.
     */
    @Override
    public WytSharingDiskFile getProperties(String fileName, String md5key, Long parentId)
    {
        return (WytSharingDiskFile) getCommonDao()
                .uniqueResult(
                        "from WytSharingDiskFile where fileName=? and directory.id=? and md5key=?",
                        new Object[]
                        { fileName, parentId, md5key });
    }

    /**
     * Structural checks on an incoming upload, each with its own error id. The stream, directory
     * and uploader must be present. blockCount must be at least 1 and blockSize positive.
     * blockIndex is 1-based and may not exceed blockCount, so with blockCount 5 only indexes 1 to
     * 5 pass.
     */
    private void validate(WytSharingDiskFile file)
    {
        if (file == null)
        {
            throw new RulesException(DiskFileError.File_Null_Error);
        }
        if (file.getIn() == null)
        {
            throw new RulesException(DiskFileError.InputStream_Null_Error);
        }
        if (file.getDirectory() == null)
        {
            throw new RulesException(DiskFileError.File_Dir_Null_Or_Empty_Error);
        }
        if (file.getUploader() == null)
        {
            throw new RulesException(DiskFileError.File_Uploader_Null_Error);
        }
        if (file.getBlockCount() < 1)
        {
            throw new RulesException(PostFileError.Post_File_BlockCount_Format_Error);
        }
        if (file.getBlockSize() <= 0)
        {
            throw new RulesException(PostFileError.Post_File_BlockSize_Format_Error);
        }
        if (file.getBlockIndex() > file.getBlockCount()
                || file.getBlockIndex() < 1)
        {
            throw new RulesException(PostFileError.Post_File_BlockIndex_Format_Error);
        }
    }

    /**
     * Checks a new upload before any bytes are written: upload access to the directory, quota,
     * uploader and directory existence. It may rename the file on a name clash and returns the
     * target path.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String validateSize(WytSharingDiskFile file)
    {
        WytUser uploader = file.getUploader();
        wytSharingDiskDirectoryDao.hasUploadAuth(file.getDirectory().getId(),
                uploader.getId());
        long maxSize = 0L;
        if (uploader.isCorpUser()) {
            // The limit comes from the uploader's corporation: corp id, then corp record, then its
            // level, then that level's authority row with maxSharingDiskSize.
            WytLevelAuthority authority = wytLevelAuthorityDao.selectPk(wytCorpInfoDao.selectPk(CorpUserInfoManager.getInstance().getCorpUserAndDB(uploader.getId()).getCorpId()).getLevel().getId());
            maxSize = authority.getMaxSharingDiskSize();
            if (maxSize <= 0) {
                throw new RulesException(DiskError.Disk_Size_Empty_Error);
            }
        }
        long used = wytSharingDiskDao.getUsedDiskSize(uploader.getId());
        // What remains after the upload must stay strictly positive. With maxSize 100, used 60 and
        // totalSize 40, the result is 0 and the upload is rejected; with totalSize 39 it passes.
        if (((maxSize - used) - file.getTotalSize()) <= 0) {
            throw new RulesException(DiskError.Disk_Size_Empty_Error);
        }
        if (!UserBizHelper.isPropertyExists(wytUserDao, "id", file.getUploader()
                .getId(), 0))
        {
            throw new RulesException(ValidateUserError.User_Not_Exists_Error);
        }
        if (!wytSharingDiskDirectoryDao.isDirectoryExists(file.getDirectory()
                .getId()))
        {
            throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
        }
        // a clashing name gets a "(n)" suffix, except for uploads from the PC client
        if (isFileNameExists(file.getFileName(), file.getDirectory().getId())
                && !file.getTerminal().equals(UploadTerminalType.getPcclient()))
        {
            // Removes ".ext" from the name to get the stem, so "report.pdf" becomes "report". With
            // a blank extension nothing is removed.
            String fName = file.getFileName().replace(
                    StringUtils.isBlank(file.getExtName()) ? "" : "."
                            + file.getExtName(), "");
            // Fetches every name in the directory that starts with the stem, and the size of that
            // list bounds the number of suffixes tried.
            List<String> fnames = getCommonDao()
                    .find("select fileName from WytSharingDiskFile where directory.id=? and fileName like ?",
                            new Object[]
                            { file.getDirectory().getId(), fName + "%" });
            // Tries stem(1).ext, stem(2).ext and so on and takes the first one not already used.
            // If "report.pdf" and "report(1).pdf" exist, the list has 2 names, so "report(1).pdf"
            // is skipped and "report(2).pdf" is chosen.
            for (int i = 1; i <= fnames.size(); i++)
            {
                String t = fName + "(" + i + ")"
                        + (StringUtils.isNotBlank(file.getExtName()) ? "." + file.getExtName() : "");
                if (!fnames.contains(t))
                {
                    fName = t;
                    break;
                }
            }
            // If no candidate was free, the bare stem is stored as the name.
            file.setFileName(fName);
        }
        // The target path is the directory path, the platform separator, then the file's identity.
        String dirPath = wytSharingDiskDirectoryDao.getDirectoryPath(file.getDirectory().getId());
        return dirPath + File.separatorChar + file.getIdentity();
    }

    /**
     * Stream upload that can resume. An existing record in the same directory with the same MD5
     * key is continued by appending, and its physical file must already exist. A new file passes
     * validateSize. If a file with the final name still exists in the directory, it is deleted
     * after the bytes are written, and the new row takes its place.
     */
    @Override
    public void createDirectFile(WytSharingDiskFile file)
    {
        validate(file);
        boolean isAppend = false;
        boolean isFileSameName = false;
        String filePath = null;
        if (file.getId() != null && file.getId() != 0 && isFileExists(file.getId()))
        {
            WytSharingDiskFile ff = getProperties(file.getId());
            if (ff.getDirectory().getId().longValue() != file.getDirectory().getId().longValue()) {
                throw new RulesException(DiskFileError.File_Dir_Invalid_Error);
            }
            // The MD5 key must match the stored one, so a resume can't append different content to
            // this record.
            if (!ff.getMd5Key().equals(file.getMd5Key()))
            {
                throw new RulesException(DiskFileError.File_MD5KEY_Invalid_Error);
            }
            String dirPath = wytSharingDiskDirectoryDao.getDirectoryPath(ff
                    .getDirectory().getId());
            filePath = dirPath + File.separatorChar
                    + ff.getIdentity();
            File f = new File(filePath);
            if (!f.exists())
            {
                throw new RulesException(DiskFileError.File_Not_Exists_Error);
            }
            // The stored row already has uploadSize equal to totalSize, so the upload is complete
            // and the stream is not read.
            if (ff.getUploadSize().equals(ff.getTotalSize())) {
                return;
            }
            isAppend = true;
        }
        else
        {
            filePath = validateSize(file);
            // Reached only for new files. After validateSize, a clash remains only when the name
            // was kept, as happens for PC-client uploads.
            if (isFileNameExists(file.getFileName(), file.getDirectory().getId())) {
                isFileSameName = true;
            }
        }
        try
        {
            // saveFile returns the number of bytes written, which is added to the caller's
            // uploadSize. Resuming at 400 of 1000 bytes and writing 600 stores 1000.
            file.setUploadSize(file.getUploadSize() + FileUtil.saveFile(filePath, isAppend, file.getIn()));
        }
        catch (IOException e)
        {
            throw new RulesException(PostFileError.Post_File_IOException_Error);
        }
        catch (RulesException e)
        {
            throw new RulesException(e.getErrorID());
        }
        catch (Exception e)
        {
            throw new RulesException(PostFileError.Post_File_Upload_Error);
        }
        try
        {
            if (!isAppend)
            {
                if (isFileSameName) {
                    // The old file with the same name is removed through deleteFile, so the
                    // uploader needs write access to it, and its size leaves the directory totals
                    // before the new row adds its own.
                    Long oldFileId = (Long) getCommonDao().uniqueResult("select id from WytSharingDiskFile where fileName=? and directory.id=?", 
                            new Object[] { file.getFileName(), file.getDirectory().getId() });
                    deleteFile(file.getUploader().getId(), WytSharingDiskFile.class, oldFileId, true);
                }
                this.insert(file);
                updateDirLRValue(file, true);
            }
            else
            {
                // On a resume, only the new uploadSize is stored; the directory totals were
                // already counted when the row was inserted.
                getCommonDao().executeUpdate("update WytSharingDiskFile set uploadSize=? where id=?", file.getUploadSize(), file.getId());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On a database failure, the written file is deleted at once and a generic database
            // error is raised.
            File f = new File(filePath);
            if (f.exists())
            {
                f.delete();
            }
            throw new RulesException(Global.DATABASE_PROCESS_ERROR);
        }
    }

    /**
     * Pre-check before a stream is sent, using the same upload-access, quota, user and directory
     * checks as validateSize but without naming or path work. Returns true or throws the first
     * failing check's error.
     */
    @Override
    public Boolean canUploadFile(WytUser user, Long dirId, Long totalSize)
    {
        WytUser uploader = user;
        wytSharingDiskDirectoryDao.hasUploadAuth(dirId, uploader.getId());
        long maxSize = 0L;
        if (uploader.isCorpUser()) {
            WytLevelAuthority authority = wytLevelAuthorityDao.selectPk(wytCorpInfoDao.selectPk(CorpUserInfoManager.getInstance().getCorpUserAndDB(uploader.getId()).getCorpId()).getLevel().getId());
            maxSize = authority.getMaxSharingDiskSize();
            if (maxSize <= 0) {
                throw new RulesException(DiskError.Disk_Size_Empty_Error);
            }
        }
        long used = wytSharingDiskDao.getUsedDiskSize(uploader.getId());
        // Same quota rule as validateSize: maxSize minus used minus totalSize must be greater than
        // zero.
        if (((maxSize - used) - totalSize) <= 0) {
            throw new RulesException(DiskError.Disk_Size_Empty_Error);
        }
        if (!UserBizHelper.isPropertyExists(wytUserDao, "id", uploader.getId(), 0))  {
            throw new RulesException(ValidateUserError.User_Not_Exists_Error);
        }
        if (!wytSharingDiskDirectoryDao.isDirectoryExists(dirId))  {
            throw new RulesException(DiskDirectoryError.Dir_Not_Exists_Error);
        }
        return true;
    }

    @Override
    public void copyFileToDirectory(DiskFile file, Long dirId)
    {
    }

    /**
     * Same steps as the other deleteFile, always acting on WytSharingDiskFile: write check, rule
     * removal, row deletion, subtraction of the size from the directory chain and disk, then
     * removal of the physical file.
     */
    @Override
    public void deleteFile(Integer deleter, Long fileId, Boolean isPermanent)
    {
        if (!isFileExists(fileId))
        {
            throw new RulesException(DiskFileError.File_Not_Exists_Error);
        }
        hasWriteAuth(fileId, deleter);
        getCommonDao()
                .executeUpdate(
                        "delete from WytSharingDiskFileAuthorityByUser where id.fileId=?",
                        fileId);
        getCommonDao()
                .executeUpdate(
                        "delete from WytSharingDiskFileAuthorityByRole where id.fileId=?",
                        fileId);
        // Loaded with its directory before deletion, because both the path and the size to
        // subtract come from this object.
        WytSharingDiskFile file = (WytSharingDiskFile) getCommonDao()
                .uniqueResult(
                        "from WytSharingDiskFile f left join fetch f.directory where f.id=?",
                        new Object[]
                        { fileId });
        String identity = file.getIdentity();
        String dirPath = wytSharingDiskDirectoryDao.getDirectoryPath(file
                .getDirectory());
        String filePath = dirPath + File.separatorChar
                + identity;
        getCommonDao().delete(WytSharingDiskFile.class, fileId);
        updateDirLRValue(file, false);
        File f = new File(filePath);
        // A physical file that is already gone is skipped without error.
        if (f.exists())
        {
            f.delete();
        }
    }

}
