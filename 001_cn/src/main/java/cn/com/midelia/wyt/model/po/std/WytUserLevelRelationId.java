/*
 * Wraps one user id as a key value; equality and hash depend only on that id, and the hash is the
 * Integer's own hash, so user 42 hashes to 42.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytUserLevelRelation 的主键：用户
 */
public class WytUserLevelRelationId implements Serializable {

	private static final long serialVersionUID = -1517936309413226702L;

	private Integer userId;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public int hashCode() {
		return userId == null ? 0 : userId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		// Reads the other object's field directly once the class check has passed, and two null
		// ids count as equal.
		Integer other = ((WytUserLevelRelationId) obj).userId;
		return userId == null ? other == null : userId.equals(other);
	}
}
