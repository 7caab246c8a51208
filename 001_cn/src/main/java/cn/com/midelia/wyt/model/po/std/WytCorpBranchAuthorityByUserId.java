/*
 * Composite key for a corp, branch and user triple, compared field by field in equals and
 * hashCode, where a null id matches only null. Changing a field after the key is placed in a
 * hash-based collection changes its hash, so it can no longer be found there.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpBranchAuthorityByUser 的联合主键：企业、部门、用户
 */
public class WytCorpBranchAuthorityByUserId implements Serializable {

	private static final long serialVersionUID = 985374701114579136L;

	private Integer corpId;
	private Integer branchId;
	private Integer userId;

	public WytCorpBranchAuthorityByUserId() {
	}

	public WytCorpBranchAuthorityByUserId(Integer corpId, Integer branchId, Integer userId) {
		this.corpId = corpId;
		this.branchId = branchId;
		this.userId = userId;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With corpId 1, branchId null and userId 4: 31+1=32, then 32×31+0=992, then
		// 992×31+4=30756.
		result = prime * result + ((corpId == null) ? 0 : corpId.hashCode());
		result = prime * result + ((branchId == null) ? 0 : branchId.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// An object of any other class, including a subclass, is never equal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpBranchAuthorityByUserId other = (WytCorpBranchAuthorityByUserId) obj;
		if (corpId == null ? other.corpId != null : !corpId.equals(other.corpId))
			return false;
		if (branchId == null ? other.branchId != null : !branchId.equals(other.branchId))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
