/*
 * Serializable bean for one group validation message: a composite key object, four separate
 * Integer fields and a data string. Each is reached through plain accessors.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 加群验证消息
 */
public class WytGroupValidateMessage implements Serializable {

	private static final long serialVersionUID = 480449654796112442L;

	/**
	 * Initialized to an empty key, so getId().setUserId(...) works on a new instance without a
	 * null check.
	 */
	private WytGroupValidateMessageId id = new WytGroupValidateMessageId();
	/**
	 * These fields are separate from the parts inside id. Setting one here does not change
	 * getId()'s values, and setting the key's parts does not change these.
	 */
	private Integer userId; //以下四项与主键中的列相同，只读
	private Integer groupId;
	private Integer groupManagerId;
	private Integer protocolId;
	/**
	 * Held as an unparsed string. This class does not interpret it.
	 */
	private String data;

	public WytGroupValidateMessage() {
	}

	public WytGroupValidateMessageId getId() {
		return id;
	}

	public void setId(WytGroupValidateMessageId id) {
		this.id = id;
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

	public Integer getGroupManagerId() {
		return groupManagerId;
	}

	public void setGroupManagerId(Integer groupManagerId) {
		this.groupManagerId = groupManagerId;
	}

	public Integer getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(Integer protocolId) {
		this.protocolId = protocolId;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
