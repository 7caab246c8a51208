/*
 * Runs HQL counts and column updates on offline-file rows through the shared common DAO. Existence
 * checks count matching rows.
 */
package cn.com.midelia.wyt.model.offlinefile.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.offlinefile.dao.IWytUserOfflineFileDao;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFile;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserOfflineFileDao extends
		BaseDao<WytUserOfflineFile, Long> implements IWytUserOfflineFileDao {

	public boolean isFileNameExists(String fileName) {
		// The count is turned into a string and then parsed, so any numeric result type works; any
		// count above zero means the name exists.
		Integer count = Integer.parseInt(this.getCommonDao().uniqueResult("select count(*) from WytUserOfflineFile where fileName=?", new Object[]{fileName}).toString());
		return count > 0;
	}

	public boolean isFileExists(Long fileId) {
		Long count = (Long) this.getCommonDao().uniqueResult("select count(*) from WytUserOfflineFile where id=?", new Object[]{fileId});
		return count > 0;
	}

	public void update(Long fileId, Integer receiver) {
		// One millisecond timestamp gives the file row and the receiver row the same
		// lastReceiveDate, and each receiveCount rises by one. If no receiver row matches, only
		// the file row changes.
		Long tick = System.currentTimeMillis();
		this.getCommonDao().executeUpdate("update WytUserOfflineFile set lastReceiveDate=?,receiveCount=receiveCount+1 where id=?", tick, fileId);
		this.getCommonDao().executeUpdate("update WytUserOfflineFileReceiver set lastReceiveDate=?,receiveCount=receiveCount+1 where id.fileId=? and id.receiver=?", tick, fileId, receiver);

	}

	public void updateMoveIndex(Long fileId, Long blockIndex) {
		// Overwrites blockIndex instead of adding to it.
		this.getCommonDao().executeUpdate("update WytUserOfflineFile set blockIndex=? where id=?", blockIndex, fileId);
	}

	@Override
	protected Class<WytUserOfflineFile> getEntityClass() {
		return WytUserOfflineFile.class;
	}
}
