/*
 * Declares data access for network-disk directories keyed by Long ids, with personal and group
 * variants chosen by the isPersonal flags. The file DAO uses this contract to check quotas, to
 * find where file bytes are stored, and to keep directory size totals current.
 */
package cn.com.midelia.wyt.model.disk.network.dao;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;

/**
 * 用户网络硬盘目录Dao接口
 */
public interface IWytNetworkDiskDirectoryDao extends IBaseDao<WytNetworkDiskDirectory, Long> {

    public void updateDefaultDirectories(boolean isPersonal);

    public WytNetworkDiskDirectory openNetworkDisk(Integer UGId, boolean isPersonal);

    /**
     * The returned lft and rgt bounds let the file DAO update totalSize on every row of one owner
     * whose bounds enclose this directory, meaning the directory itself and its ancestors.
     */
    public LRValue getLRValue(Long dirId);

    void clearNetworkDiskDirectoryByUserId(Integer userId);

    public boolean isDirNameExists(Integer UGId, String dirName, boolean isPersonal, Long dirId);

    /**
     * The file DAO compares this personal usage, and the group figure below, against the quota
     * before it stores a new upload.
     */
    public Long getCurrentUseDiskSize(Integer userId);

    public WytNetworkDiskDirectory getDirectories(WytNetworkDiskDirectory parent);

    public WytNetworkDiskDirectory getDirStruct(Long dirId);

    public long getGroupUsedDiskSize(Integer groupId);

    public boolean isDirectoryExists(Long dirId);

    public WytNetworkDiskDirectory setLRValue(WytNetworkDiskDirectory directory);

    public String getDirectoryPath(WytNetworkDiskDirectory directory);

    public void deleteDirectory(WytNetworkDiskDirectory dir, Long dirId, Integer UGId,
                                boolean isPermanent);

    public boolean contains(Long dirId, String dirName);

    public void rename(Long dirId, String newDirName);

    public void copyDirectory(Long dirId, Long targetDirId);

    public WytNetworkDiskDirectory createDirectory(WytNetworkDiskDirectory dir);

    /**
     * The file DAO appends File.separatorChar and the file's identity to this path to get the
     * file's place on disk.
     */
    public String getDirectoryPath(Long dirId);

    public void pasteDirectory(WytNetworkDiskDirectory dir);

    public void deleteRoot(WytNetworkDiskDirectory root);

    public WytNetworkDiskDirectory getProperties(Class CClass, Long id);

    public WytNetworkDiskDirectory getRoot(WytNetworkDiskDirectory dir);

    public WytNetworkDiskDirectory getDirectory(Long parentId, String name);

    public long getUsedSize(Class CClass);

    public long TouseSpace(int corpId);
}
