/*
 * Serializable key of a branch id and a user id, which together identify one membership. equals
 * and hashCode both cover the two parts, in that order.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpUser 的联合主键：部门与用户
 */
public class WytCorpUserId implements Serializable {

	private static final long serialVersionUID = 662412261913197455L;

	private Integer branchId;
	private Integer userId;

	public WytCorpUserId() {
	}

	public WytCorpUserId(Integer branchId, Integer userId) {
		this.branchId = branchId;
		this.userId = userId;
	}

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * For branchId=6, userId=2: 31*1+6=37, then 37*31+2=1149. A null part contributes 0, so
	 * (null,2) gives 31*31+2=963.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((branchId == null) ? 0 : branchId.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	/**
	 * The branch is checked before the user, and the method returns false at the first mismatch.
	 * Two nulls compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpUserId other = (WytCorpUserId) obj;
		if (branchId == null ? other.branchId != null : !branchId.equals(other.branchId))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
