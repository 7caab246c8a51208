/*
 * Composite key of userId and otherId for a remark; equals and hashCode use both values in order,
 * so a note from A on B and one from B on A get distinct keys.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytUserRemark 的联合主键：用户与被备注的用户
 */
public class WytUserRemarkId implements Serializable {

	private static final long serialVersionUID = 84222471355911278L;

	private Integer userId;
	private Integer otherId;

	public WytUserRemarkId() {
	}

	public WytUserRemarkId(Integer userId, Integer otherId) {
		this.userId = userId;
		this.otherId = otherId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getOtherId() {
		return otherId;
	}

	public void setOtherId(Integer otherId) {
		this.otherId = otherId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null fields count as 0: userId 4 with otherId null gives 31+4=35, then 35*31+0=1085.
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((otherId == null) ? 0 : otherId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytUserRemarkId other = (WytUserRemarkId) obj;
		// A field matches only if both sides are null or Integer.equals holds.
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		if (otherId == null ? other.otherId != null : !otherId.equals(other.otherId))
			return false;
		return true;
	}
}
