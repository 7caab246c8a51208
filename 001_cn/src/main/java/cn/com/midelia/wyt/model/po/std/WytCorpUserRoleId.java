/*
 * Serializable key pairing a role id with a user id. Two keys are equal and hash alike only when
 * both parts match.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpUserRole 的联合主键：角色与用户
 */
public class WytCorpUserRoleId implements Serializable {

	private static final long serialVersionUID = 359856054739034101L;

	private Integer roleId;
	private Integer userId;

	public WytCorpUserRoleId() {
	}

	public WytCorpUserRoleId(Integer roleId, Integer userId) {
		this.roleId = roleId;
		this.userId = userId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * For roleId=3, userId=8: 31*1+3=34, then 34*31+8=1062. The role is hashed first, so (8,3)
	 * gives a different value (31*1+8=39, then 39*31+3=1212).
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((roleId == null) ? 0 : roleId.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	/**
	 * Uses null-aware comparison for each part. Instances of any other class, subclasses included,
	 * are never equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpUserRoleId other = (WytCorpUserRoleId) obj;
		if (roleId == null ? other.roleId != null : !roleId.equals(other.roleId))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
