/*
 * Pairs a user id with a role id as one value whose equality and hash depend on both fields. Like
 * any mutable key, it must not be changed through its setters while it sits in a hash-based
 * collection.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytSharingDiskUserRole 的联合主键：用户与共享盘角色
 */
public class WytSharingDiskUserRoleId implements Serializable {

	private static final long serialVersionUID = 985475173762082770L;

	private Integer userId;
	private Long roleId;

	public WytSharingDiskUserRoleId() {
	}

	public WytSharingDiskUserRoleId(Integer userId, Long roleId) {
		this.userId = userId;
		this.roleId = roleId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	/**
	 * Folds userId first and then roleId with 31, and null counts as 0; for userId 3 and roleId 4
	 * the result is (31+3)*31+4 = 1058.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((roleId == null) ? 0 : roleId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytSharingDiskUserRoleId other = (WytSharingDiskUserRoleId) obj;
		// Two null userIds compare equal, but a null on only one side makes the keys differ.
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		if (roleId == null ? other.roleId != null : !roleId.equals(other.roleId))
			return false;
		return true;
	}
}
