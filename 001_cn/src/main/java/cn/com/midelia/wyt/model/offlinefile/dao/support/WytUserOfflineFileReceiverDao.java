/*
 * Counts file-receiver link rows by their composite id through the shared common DAO.
 * getEntityClass tells the inherited BaseDao which entity this DAO handles.
 */
package cn.com.midelia.wyt.model.offlinefile.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.offlinefile.dao.IWytUserOfflineFileReceiverDao;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiver;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiverId;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserOfflineFileReceiverDao extends
		BaseDao<WytUserOfflineFileReceiver, WytUserOfflineFileReceiverId>
		implements IWytUserOfflineFileReceiverDao {

	public boolean isFileReceiverExists(WytUserOfflineFileReceiverId wytUserOfflineFileReceiverId) {
		// The file id and then the receiver are bound in that order, and the count is cast to
		// Long. Any positive count means the pair is already linked.
		Long count = (Long)getCommonDao().uniqueResult("select count(*) from WytUserOfflineFileReceiver where id.fileId=? and id.receiver=?",
				new Object[]{wytUserOfflineFileReceiverId.getFileId(),
				wytUserOfflineFileReceiverId.getReceiver()});
		return count>0;
	}

	@Override
	protected Class<WytUserOfflineFileReceiver> getEntityClass() {
		return WytUserOfflineFileReceiver.class;
	}

}
