/*
 * Composite key of a file id and a receiver id; equals and hashCode compare both fields by value,
 * so two separately built keys for the same pair match in lookups and hash-based collections.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytUserOfflineFileReceiver 的联合主键：离线文件与接收者
 */
public class WytUserOfflineFileReceiverId implements Serializable {

	private static final long serialVersionUID = 560192094587142429L;

	private Long fileId;
	private Integer receiver;

	public WytUserOfflineFileReceiverId() {
	}

	public WytUserOfflineFileReceiverId(Long fileId, Integer receiver) {
		this.fileId = fileId;
		this.receiver = receiver;
	}

	public Long getFileId() {
		return fileId;
	}

	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}

	public Integer getReceiver() {
		return receiver;
	}

	public void setReceiver(Integer receiver) {
		this.receiver = receiver;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash folds fileId then receiver with 31, a null field counting as 0; for fileId 5 and
		// receiver 7: 31*1+5=36, then 31*36+7=1123.
		result = prime * result + ((fileId == null) ? 0 : fileId.hashCode());
		result = prime * result + ((receiver == null) ? 0 : receiver.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals this
		// class.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytUserOfflineFileReceiverId other = (WytUserOfflineFileReceiverId) obj;
		// A null field equals only null; otherwise Long.equals compares the values.
		if (fileId == null ? other.fileId != null : !fileId.equals(other.fileId))
			return false;
		if (receiver == null ? other.receiver != null : !receiver.equals(other.receiver))
			return false;
		return true;
	}
}
