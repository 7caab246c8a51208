/*
 * Serializable four-part key of applying user, group, protocol and managing user. Two keys are
 * equal, and hash alike, only when all four parts match.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytGroupValidateMessage 的联合主键：申请用户、群、协议与接收验证的管理者
 */
public class WytGroupValidateMessageId implements Serializable {

	private static final long serialVersionUID = 422603548568004026L;

	private Integer userId;
	private Integer groupId;
	private Integer protocolId;
	private Integer groupManagerId;

	/**
	 * This is the only constructor, so every part starts null and has to be set through its setter
	 * before the key is compared or stored.
	 */
	public WytGroupValidateMessageId() {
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

	public Integer getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(Integer protocolId) {
		this.protocolId = protocolId;
	}

	public Integer getGroupManagerId() {
		return groupManagerId;
	}

	public void setGroupManagerId(Integer groupManagerId) {
		this.groupManagerId = groupManagerId;
	}

	/**
	 * The four parts are folded in declaration order. For (1,2,3,4): 32, then 994, then 30817,
	 * then 30817*31+4=955331. A null part adds 0 at its step.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
		result = prime * result + ((protocolId == null) ? 0 : protocolId.hashCode());
		result = prime * result + ((groupManagerId == null) ? 0 : groupManagerId.hashCode());
		return result;
	}

	/**
	 * Checks user, group, protocol and then manager, returning false at the first part that
	 * differs. The getClass test keeps subclass instances from matching.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytGroupValidateMessageId other = (WytGroupValidateMessageId) obj;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		if (groupId == null ? other.groupId != null : !groupId.equals(other.groupId))
			return false;
		if (protocolId == null ? other.protocolId != null : !protocolId.equals(other.protocolId))
			return false;
		if (groupManagerId == null ? other.groupManagerId != null : !groupManagerId.equals(other.groupManagerId))
			return false;
		return true;
	}
}
