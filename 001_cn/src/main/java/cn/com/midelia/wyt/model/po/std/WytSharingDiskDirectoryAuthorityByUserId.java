/*
 * Combines a Long directory id and an Integer user id into one key; equals and hashCode use both
 * fields, so keys with the same pair compare equal.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytSharingDiskDirectoryAuthorityByUser 的联合主键：目录与用户
 */
public class WytSharingDiskDirectoryAuthorityByUserId implements Serializable {

	private static final long serialVersionUID = 162909694717776585L;

	private Long directoryId;
	private Integer userId;

	public WytSharingDiskDirectoryAuthorityByUserId() {
	}

	public WytSharingDiskDirectoryAuthorityByUserId(Long directoryId, Integer userId) {
		this.directoryId = directoryId;
		this.userId = userId;
	}

	public Long getDirectoryId() {
		return directoryId;
	}

	public void setDirectoryId(Long directoryId) {
		this.directoryId = directoryId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Long.hashCode XORs the high and low 32 bits, which for a directoryId from 0 up to
		// 2147483647 is the value itself; directoryId 8 and userId 2 give 31*(31*1+8)+2 = 1211.
		result = prime * result + ((directoryId == null) ? 0 : directoryId.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact class check means a subclass instance never equals this key, even with the
		// same ids.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytSharingDiskDirectoryAuthorityByUserId other = (WytSharingDiskDirectoryAuthorityByUserId) obj;
		// Long.equals and Integer.equals compare values, so two keys match even when their boxed
		// ids are different objects.
		if (directoryId == null ? other.directoryId != null : !directoryId.equals(other.directoryId))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
