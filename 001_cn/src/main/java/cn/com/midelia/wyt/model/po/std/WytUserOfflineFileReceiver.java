/*
 * Links one offline file to one receiving user under a composite id, and keeps that receiver's own
 * receive count and last receive time beside the totals held in WytUserOfflineFile. Both counters
 * start at 0, but the full constructor stores whatever it is given, including null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytUserOfflineFileReceiver implements Serializable {

	private static final long serialVersionUID = -2033415740769192632L;
	private WytUserOfflineFileReceiverId id;
	private WytUserOfflineFile offlineFile;
	private WytUser receiver;
	private Long receiveCount = 0L;
	private Long lastReceiveDate = 0L;

	public WytUserOfflineFileReceiver() {
		super();

	}

	public WytUserOfflineFileReceiver(Long fileId, Integer receiver) {
		super();
		// Only the composite key is built here; offlineFile and receiver stay null until set.
		id = new WytUserOfflineFileReceiverId(fileId, receiver);

	}

	public WytUserOfflineFileReceiver(WytUserOfflineFileReceiverId id,
			WytUserOfflineFile offlineFile, WytUser receiver,
			Long receiveCount, Long lastReceiveDate) {
		super();
		this.id = id;
		this.offlineFile = offlineFile;
		this.receiver = receiver;
		this.receiveCount = receiveCount;
		this.lastReceiveDate = lastReceiveDate;
	}

	public WytUserOfflineFileReceiverId getId() {
		return id;
	}

	public void setId(WytUserOfflineFileReceiverId id) {
		this.id = id;
	}

	public WytUserOfflineFile getOfflineFile() {
		return offlineFile;
	}

	public void setOfflineFile(WytUserOfflineFile offlineFile) {
		this.offlineFile = offlineFile;
	}

	public WytUser getReceiver() {
		return receiver;
	}

	public void setReceiver(WytUser receiver) {
		this.receiver = receiver;
	}

	public Long getReceiveCount() {
		return receiveCount;
	}

	public void setReceiveCount(Long receiveCount) {
		this.receiveCount = receiveCount;
	}

	public Long getLastReceiveDate() {
		return lastReceiveDate;
	}

	public void setLastReceiveDate(Long lastReceiveDate) {
		this.lastReceiveDate = lastReceiveDate;
	}

}
