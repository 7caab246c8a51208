package cn.com.midelia.wyt.model.offlinefile.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFile;

import java.util.List;

/**
 * Offline file records and the per-receiver rows that track who may fetch each file.
 */
public interface IWytUserOfflineFileBiz extends
		IBaseBiz<WytUserOfflineFile, Long> {
	/**
	 * Inserts the file, then one receiver row per existing user who has no row yet; unknown ids
	 * are skipped.
	 */
	public void save(WytUserOfflineFile offlineFile, Integer... receivers);

	public void save(WytUserOfflineFile offlineFile, List<Integer> receivers);

	/**
	 * Fans the file out to every member of the group as receivers.
	 */
	public void save(WytUserOfflineFile offlineFile, Integer groupId);

	/**
	 * 根据文件名查找离线文件是否存在
	 * 
	 * @param fileName
	 *            完整路径的文件名
	 * @return 存在返回true
	 */
	public boolean isFileNameExists(String fileName);

	/**
	 * 根据文件ID判断离线文件是否存在
	 * 
	 * @param fileId
	 *            文件ID
	 * @return 存在返回true
	 */
	public boolean isFileExists(Long fileId);

	/**
	 * 更新某离线文件的下载统计信息
	 * 
	 * @param fileId
	 *            离线文件ID
	 * @param receiver
	 *            接收者ID
	 */
	public void update(Long fileId, Integer receiver);

	/**
	 * 更新文件目前下载到的区块
	 * 
	 * @param fileId
	 *            离线文件ID
	 * @param blockIndex
	 *            当前的下载区块索引
	 */
	public void updateMoveIndex(Long fileId, Long blockIndex);

	/**
	 * 根据文件id查找WytUserOfflineFile
	 * @param fid 文件id
	 * @return
	 */
	public WytUserOfflineFile get(Long fid);

}
