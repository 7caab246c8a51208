/*
 * Combines a user id with an otherId into one key; equals and hashCode use both in order, so the
 * pairs (1,2) and (2,1) are different keys.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytRecentChats 的联合主键：用户与最近联系人
 */
public class WytRecentChatsId implements Serializable {

	private static final long serialVersionUID = 877112035788620519L;

	private Integer userId;
	private Integer otherId;

	public WytRecentChatsId() {
	}

	public WytRecentChatsId(Integer userId, Integer otherId) {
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
		// userId 1 and otherId 2 give 31*(31*1+1)+2 = 994, while the swapped pair gives
		// 31*(31*1+2)+1 = 1024, so order affects the hash too.
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((otherId == null) ? 0 : otherId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact class check means a subclass instance never equals this key, even with the
		// same ids.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytRecentChatsId other = (WytRecentChatsId) obj;
		// A null field matches only a null field; otherwise the Integer values are compared.
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		if (otherId == null ? other.otherId != null : !otherId.equals(other.otherId))
			return false;
		return true;
	}
}
