/*
 * Composite key for a corp, branch and role triple; equals and hashCode both use all three Integer
 * ids, with two nulls counted as equal, so equal keys always share a hash and work as map keys.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpBranchAuthorityByRole 的联合主键：企业、部门、角色
 */
public class WytCorpBranchAuthorityByRoleId implements Serializable {

	private static final long serialVersionUID = 674395085706753604L;

	private Integer corpId;
	private Integer branchId;
	private Integer roleId;

	public WytCorpBranchAuthorityByRoleId() {
	}

	public WytCorpBranchAuthorityByRoleId(Integer corpId, Integer branchId, Integer roleId) {
		this.corpId = corpId;
		this.branchId = branchId;
		this.roleId = roleId;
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

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields are folded in order with multiplier 31, and a null counts as 0; for ids 1, 2 and
		// 3 this gives 31+1=32, then 32×31+2=994, then 994×31+3=30817.
		result = prime * result + ((corpId == null) ? 0 : corpId.hashCode());
		result = prime * result + ((branchId == null) ? 0 : branchId.hashCode());
		result = prime * result + ((roleId == null) ? 0 : roleId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Using getClass rather than instanceof means a subclass instance never equals this class,
		// which keeps equals symmetric.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpBranchAuthorityByRoleId other = (WytCorpBranchAuthorityByRoleId) obj;
		if (corpId == null ? other.corpId != null : !corpId.equals(other.corpId))
			return false;
		if (branchId == null ? other.branchId != null : !branchId.equals(other.branchId))
			return false;
		if (roleId == null ? other.roleId != null : !roleId.equals(other.roleId))
			return false;
		return true;
	}
}
