/*
 * Data access for file-receiver link rows keyed by file id plus receiver id, with a check for
 * whether a given pair exists.
 */
package cn.com.midelia.wyt.model.offlinefile.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiver;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiverId;

public interface IWytUserOfflineFileReceiverDao extends
		IBaseDao<WytUserOfflineFileReceiver, WytUserOfflineFileReceiverId> {
	public boolean isFileReceiverExists(WytUserOfflineFileReceiverId wytUserOfflineFileReceiverId);
}
