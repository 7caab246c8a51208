/*
 * Holds one join-verification record for a group: a record id, the group id, the requesting user
 * id and a further user id named mngUId, all as nullable Integer ids with plain getters and
 * setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 加群验证
 */
public class WytGroupsValidate implements Serializable {

	private static final long serialVersionUID = 165720382010394906L;

	private Integer id;
	private Integer groupId;
	private Integer userId;
	/**
	 * Kept as a bare Integer id, like groupId and userId, rather than as a linked object; it is
	 * null until setMngUId is called.
	 */
	private Integer mngUId;

	public WytGroupsValidate() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getMngUId() {
		return mngUId;
	}

	public void setMngUId(Integer mngUId) {
		this.mngUId = mngUId;
	}
}
