/*
 * Serializable key pairing a navbar id with a group id. Each such pair identifies one link between
 * a navbar and a group, and equals and hashCode both cover the two parts.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytGroupNavbarRelations 的联合主键：导航栏与群
 */
public class WytGroupNavbarRelationsId implements Serializable {

	private static final long serialVersionUID = 33929647503171396L;

	private Integer navbarId;
	private Integer groupId;

	public WytGroupNavbarRelationsId() {
	}

	public WytGroupNavbarRelationsId(Integer navbarId, Integer groupId) {
		this.navbarId = navbarId;
		this.groupId = groupId;
	}

	public Integer getNavbarId() {
		return navbarId;
	}

	public void setNavbarId(Integer navbarId) {
		this.navbarId = navbarId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	/**
	 * For navbarId=1, groupId=5: 31*1+1=32, then 32*31+5=997. Swapping the values gives 31*1+5=36,
	 * then 36*31+1=1117, so the field order matters.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((navbarId == null) ? 0 : navbarId.hashCode());
		result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
		return result;
	}

	/**
	 * The navbar is checked before the group, and the method returns false at the first mismatch.
	 * Null equals only null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytGroupNavbarRelationsId other = (WytGroupNavbarRelationsId) obj;
		if (navbarId == null ? other.navbarId != null : !navbarId.equals(other.navbarId))
			return false;
		if (groupId == null ? other.groupId != null : !groupId.equals(other.groupId))
			return false;
		return true;
	}
}
