/*
 * Serializable three-part key of user, group and message. Two keys are equal, and hash alike, only
 * when all three parts match, with null matching only null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytGroupMessages 的联合主键：用户、群与消息
 */
public class WytGroupMessagesId implements Serializable {

	private static final long serialVersionUID = 456105986896945531L;

	private Integer userId;
	private Integer groupId;
	/**
	 * The message part is a Long while the other two are Integers. Long.hashCode folds the high
	 * and low 32 bits, so large message ids still spread.
	 */
	private Long messageId;

	public WytGroupMessagesId() {
	}

	public WytGroupMessagesId(Integer userId, Integer groupId, Long messageId) {
		this.userId = userId;
		this.groupId = groupId;
		this.messageId = messageId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Long getMessageId() {
		return messageId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}

	/**
	 * The three parts are folded in order. For (1,2,3): 31*1+1=32, then 32*31+2=994, then
	 * 994*31+3=30817. Each null part contributes 0 at its step.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
		result = prime * result + ((messageId == null) ? 0 : messageId.hashCode());
		return result;
	}

	/**
	 * Compares user, then group, then message, and returns false as soon as one differs. Two nulls
	 * match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytGroupMessagesId other = (WytGroupMessagesId) obj;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		if (groupId == null ? other.groupId != null : !groupId.equals(other.groupId))
			return false;
		if (messageId == null ? other.messageId != null : !messageId.equals(other.messageId))
			return false;
		return true;
	}
}
