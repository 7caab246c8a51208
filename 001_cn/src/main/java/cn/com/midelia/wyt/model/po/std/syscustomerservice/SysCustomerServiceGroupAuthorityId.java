/*
 * Composite key pairing a support group id with a level id; equals and hashCode compare both ids
 * by value, so two keys built from the same pair match in maps and sets.
 */
package cn.com.midelia.wyt.model.po.std.syscustomerservice;

import java.io.Serializable;

/**
 * SysCustomerServiceGroupAuthority 的联合主键：客服组与等级
 */
public class SysCustomerServiceGroupAuthorityId implements Serializable {

	private static final long serialVersionUID = 770010953863252791L;

	private Integer groupId;
	private Integer levelId;

	public SysCustomerServiceGroupAuthorityId() {
	}

	public SysCustomerServiceGroupAuthorityId(Integer groupId, Integer levelId) {
		this.groupId = groupId;
		this.levelId = levelId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getLevelId() {
		return levelId;
	}

	public void setLevelId(Integer levelId) {
		this.levelId = levelId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// groupId 1 and levelId 2 give 31+1=32, then 32*31+2=994; a null id counts as 0.
		result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
		result = prime * result + ((levelId == null) ? 0 : levelId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// A null argument or any other class, subclasses included, is unequal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		SysCustomerServiceGroupAuthorityId other = (SysCustomerServiceGroupAuthorityId) obj;
		// Null matches only null; otherwise Integer.equals compares values.
		if (groupId == null ? other.groupId != null : !groupId.equals(other.groupId))
			return false;
		if (levelId == null ? other.levelId != null : !levelId.equals(other.levelId))
			return false;
		return true;
	}
}
