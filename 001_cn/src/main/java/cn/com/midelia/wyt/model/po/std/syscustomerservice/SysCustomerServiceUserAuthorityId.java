/*
 * Composite key pairing a support agent id with a level id; equals and hashCode use both by value,
 * so keys built separately for one pair are interchangeable in hash-based collections.
 */
package cn.com.midelia.wyt.model.po.std.syscustomerservice;

import java.io.Serializable;

/**
 * SysCustomerServiceUserAuthority 的联合主键：客服人员与等级
 */
public class SysCustomerServiceUserAuthorityId implements Serializable {

	private static final long serialVersionUID = 132832628881724250L;

	private Integer userId;
	private Integer levelId;

	public SysCustomerServiceUserAuthorityId() {
	}

	public SysCustomerServiceUserAuthorityId(Integer userId, Integer levelId) {
		this.userId = userId;
		this.levelId = levelId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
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
		// userId 100 and levelId 3 give 31+100=131, then 131*31+3=4064; a null id adds 0.
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((levelId == null) ? 0 : levelId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Exact class match is required, and a null argument is unequal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		SysCustomerServiceUserAuthorityId other = (SysCustomerServiceUserAuthorityId) obj;
		// Both null, or equal by Integer.equals, counts as a match.
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		if (levelId == null ? other.levelId != null : !levelId.equals(other.levelId))
			return false;
		return true;
	}
}
