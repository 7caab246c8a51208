/*
 * Tracks one group chat message for one user, keyed by a composite id and holding references to
 * the user, the group and the WytGroupMessageLogs record. The key is created lazily by its getter
 * so callers can fill its parts without a null check, while the three references are set only
 * through the constructor or setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 班级讨论区群聊消息记录已读未读状态表（WytGroupMessages）的Hibernate对象映射实体
 */
public class WytGroupMessages implements Serializable {

	private static final long serialVersionUID = 8462406029870947057L;
	/** 用户id及消息id */
	private WytGroupMessagesId id;
	/** 用户id */
	private WytUser wytUserId;
	/** 群组id */
	private WytGroups wytGroupsId;
	private WytGroupMessageLogs messageId;

	public WytGroupMessages() {
	}

	public WytGroupMessages(WytGroupMessagesId id, WytUser wytUserId,
			WytGroups wytGroupsId, WytGroupMessageLogs messageId) {
		this.id = id;
		this.wytUserId = wytUserId;
		this.wytGroupsId = wytGroupsId;
		this.messageId = messageId;
	}

	/** 用户id及消息id */
	public WytGroupMessagesId getId() {
		// Creating and storing an empty key on first read means getId never returns null, even
		// after setId(null).
		if (this.id == null) {
			this.id = new WytGroupMessagesId();
		}
		return this.id;
	}

	public void setId(WytGroupMessagesId id) {
		this.id = id;
	}

	/** 用户id */
	public WytUser getWytUserId() {
		return this.wytUserId;
	}

	public void setWytUserId(WytUser wytUserId) {
		this.wytUserId = wytUserId;
	}

	/** 群组id */
	public WytGroups getWytGroupsId() {
		return this.wytGroupsId;
	}

	public void setWytGroupsId(WytGroups wytGroupsId) {
		this.wytGroupsId = wytGroupsId;
	}

	public WytGroupMessageLogs getMessageId() {
		return this.messageId;
	}

	public void setMessageId(WytGroupMessageLogs messageId) {
		this.messageId = messageId;
	}
}
