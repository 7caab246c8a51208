package cn.com.midelia.wyt.model.disk.network.biz;

import cn.com.midelia.wyt.model.biz.IDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytUser;

/**
 * File operations for the network disk; upload checks compare a requested size against remaining
 * quota.
 */
public interface IWytNetworkDiskFileBiz extends IDiskFileBiz<WytNetworkDiskFile>{

	Boolean isAuthorityDownload(long fileId, Integer uid);

	void downloadFile(Integer uid, long fileId);

	WytNetworkDiskFile getProperties(String fileName, String md5key, Long dirId);

	void createDirectFile(WytNetworkDiskFile file);

	Boolean isFileNameExists(String fileName, Long dirId);

	Long getSameNameFId(Long dirId, String fileName);
	
	
	/**
	 * 是否可上传该大小的文件
	 * @param user 上传者
	 * @param totalSize 总大小
	 * @return 看是否可以上传
	 */
	Boolean canUploadFile(WytUser user, Long totalSize);
	
	/**
	 * 是否可上传该大小的文件
	 * @param uploader 上传者
	 * @param totalSize 总大小
	 * @param groupId 组的ID
	 */
	Boolean canUploadFile(Integer uploader, Long totalSize, Integer groupId);
}
