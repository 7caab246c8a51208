/*
 * Composite key holding a WytUser and a WytRole object, compared only by their ids: idOf pulls
 * each id null-safely, and hashCode and equals use those ids, so two keys made from different
 * objects with the same ids are equal.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytUserRoleLevel 的联合主键：用户与角色
 */
public class WytUserRoleLevelId implements Serializable {

	private static final long serialVersionUID = 702371480281245992L;

	private WytUser user;
	private WytRole role;

	public WytUserRoleLevelId() {
	}

	public WytUserRoleLevelId(WytUser user, WytRole role) {
		this.user = user;
		this.role = role;
	}

	public WytUser getUser() {
		return user;
	}

	public void setUser(WytUser user) {
		this.user = user;
	}

	public WytRole getRole() {
		return role;
	}

	public void setRole(WytRole role) {
		this.role = role;
	}

	/**
	 * Wraps the bare ids in new WytUser and WytRole objects, so a key can be made from two ids
	 * alone.
	 */
	public WytUserRoleLevelId(Integer userId, Integer roleId) {
		this.user = new WytUser(userId);
		this.role = new WytRole(roleId);
	}

	/**
	 * A null user gives a null id instead of a NullPointerException, so a key with no user still
	 * hashes and compares.
	 */
	private static Integer idOf(WytUser u) {
		return u == null ? null : u.getId();
	}

	private static Integer idOf(WytRole r) {
		return r == null ? null : r.getId();
	}

	/**
	 * 以用户和角色的 id 比较
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A missing user and a user with a null id both count as 0; ids 8 and 2 give 31+8=39, then
		// 39*31+2=1211.
		result = prime * result + ((idOf(user) == null) ? 0 : idOf(user).hashCode());
		result = prime * result + ((idOf(role) == null) ? 0 : idOf(role).hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytUserRoleLevelId other = (WytUserRoleLevelId) obj;
		// A null user here equals a user whose id is null, as both yield null from idOf.
		if (idOf(user) == null ? idOf(other.user) != null : !idOf(user).equals(idOf(other.user)))
			return false;
		if (idOf(role) == null ? idOf(other.role) != null : !idOf(role).equals(idOf(other.role)))
			return false;
		return true;
	}
}
