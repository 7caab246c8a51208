/*
 * Service contract for file-receiver link rows, keyed by file id plus receiver id, adding an
 * existence check to the inherited base operations.
 */
package cn.com.midelia.wyt.model.offlinefile.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiver;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiverId;

public interface IWytUserOfflineFileReceiverBiz extends
		IBaseBiz<WytUserOfflineFileReceiver, WytUserOfflineFileReceiverId> {
	public boolean isFileReceiverExists(
			WytUserOfflineFileReceiverId wytUserOfflineFileReceiverId);
}
