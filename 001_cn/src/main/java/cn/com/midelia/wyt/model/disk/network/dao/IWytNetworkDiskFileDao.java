package cn.com.midelia.wyt.model.disk.network.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * 网盘文件Dao接口
 */
public interface IWytNetworkDiskFileDao extends IBaseDao<WytNetworkDiskFile, Long> {

    /**
     * 判断是否可以下载
     *
     * @param fileId 文件ID
     * @param uid    下载人ID
     * @return true=能下载,false=不能下载
     */
    public boolean isAuthorityDownload(long fileId, Integer uid);

    /**
     * 下载文件
     *
     * @param uid
     * @param fileId
     */
    public void downloadFile(Integer uid, long fileId);

    /**
     * uniqueKey is matched against md5Key, within the given directory only.
     */
    public WytNetworkDiskFile getProperties(String name, String uniqueKey, Long dirId);

    /**
     * Writes a raw stream; a resumed upload must give the same directory and md5Key as the stored
     * record.
     */
    void createDirectFile(WytNetworkDiskFile file);

    boolean isFileNameExists(String fileName, Long directoryId);

    /**
     * 查询相同文件名 id
     *
     * @param dirId    目录id
     * @param fileName 文件名
     * @return
     */
    public Long getSameNameFId(Long dirId, String fileName);

    /**
     * 检查用户剩余的硬盘空间是否能容纳要上传的文件
     *
     * @param totalSize 文件总大小
     * @return
     */
    boolean canUploadFile(WytUser currentUser, long totalSize, Integer groupId);

    /**
     * Returns the id of the directory that holds the file.
     */
    public Long getDirectory(Long fid);

    public List<WytNetworkDiskFile> getFiles(Long id);

    public void rename(Integer changer, Long id, String newFileName);

    /**
     * clzz is the entity class whose row is deleted.
     */
    public void deleteFile(Integer deleter, Class<WytNetworkDiskFile> clzz,
                           Long fileId, boolean isPermanent);

    public void createFile(WytNetworkDiskFile file);
}
