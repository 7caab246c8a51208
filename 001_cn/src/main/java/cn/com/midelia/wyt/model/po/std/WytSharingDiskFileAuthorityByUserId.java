/*
 * Pairs a file id with a user id as one value whose equality and hash depend on both fields, so
 * the pair can be used as a lookup key. Both setters change those fields, so an instance must not
 * be changed while it sits in a hash-based collection.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytSharingDiskFileAuthorityByUser 的联合主键：文件与用户
 */
public class WytSharingDiskFileAuthorityByUserId implements Serializable {

	private static final long serialVersionUID = 96884589964581766L;

	private Long fileId;
	private Integer userId;

	public WytSharingDiskFileAuthorityByUserId() {
	}

	public WytSharingDiskFileAuthorityByUserId(Long fileId, Integer userId) {
		this.fileId = fileId;
		this.userId = userId;
	}

	public Long getFileId() {
		return fileId;
	}

	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Folds the two hashes together with the 31 multiplier, and a null field counts as 0; for
	 * fileId 5 and userId 7 the result is (31*1+5)*31+7 = 1123.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fileId == null) ? 0 : fileId.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing getClass() instead of using instanceof means that an instance of a subclass
		// never equals this one.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytSharingDiskFileAuthorityByUserId other = (WytSharingDiskFileAuthorityByUserId) obj;
		if (fileId == null ? other.fileId != null : !fileId.equals(other.fileId))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
