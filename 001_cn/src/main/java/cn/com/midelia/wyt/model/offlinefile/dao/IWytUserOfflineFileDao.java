/*
 * Data access for offline-file records: lookups by name or id, raising receive statistics, and
 * recording the current block index.
 */
package cn.com.midelia.wyt.model.offlinefile.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFile;

public interface IWytUserOfflineFileDao extends IBaseDao<WytUserOfflineFile, Long>{
	public boolean isFileNameExists(String fileName);
	public boolean isFileExists(Long fileId);
	public void update(Long fileId, Integer receiver);
	public void updateMoveIndex(Long fileId, Long blockIndex);
}
