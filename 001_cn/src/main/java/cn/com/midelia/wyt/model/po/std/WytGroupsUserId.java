/*
 * Pairs a user id with a group id as one key value whose equals and hashCode both depend on the
 * two fields, so two instances built from the same pair compare equal and land in the same hash
 * bucket; either field may be null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytGroupsUser 的联合主键：用户与群
 */
public class WytGroupsUserId implements Serializable {

	private static final long serialVersionUID = 466431738549718674L;

	private Integer userId;
	private Integer groupId;

	public WytGroupsUserId() {
	}

	public WytGroupsUserId(Integer userId, Integer groupId) {
		this.userId = userId;
		this.groupId = groupId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	@Override
	public int hashCode() {
		// Folds both fields with the multiplier 31, and a null field counts as 0; userId 5 and
		// groupId 7 give 31*(31*1+5)+7 = 1123.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing exact classes means an instance of a subclass is never equal to this one, even
		// with the same ids.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytGroupsUserId other = (WytGroupsUserId) obj;
		// A null field is equal only to a null field in the other key; otherwise Integer.equals
		// compares the values.
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		if (groupId == null ? other.groupId != null : !groupId.equals(other.groupId))
			return false;
		return true;
	}
}
