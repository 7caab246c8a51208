/*
 * Serializable bean for one support agent: parent id, position, a power-inheritance flag and a
 * to-all-users flag, all with defaults and no logic.
 */
package cn.com.midelia.wyt.model.po.std.syscustomerservice;

import java.io.Serializable;

/**
 * 系统客服人员，id 与 WytUser 相同
 */
public class SysCustomerServiceUser implements Serializable {

	private static final long serialVersionUID = 1000267348529993502L;

	private Integer id;
	/**
	 * parentId and pos start at 0, isInheritPower at true.
	 */
	private Integer parentId = 0;
	private Integer pos = 0;
	private Boolean isInheritPower = true;
	/**
	 * Boxed here, so getToAllUsers returns null after setToAllUsers(null); the group class uses a
	 * primitive instead.
	 */
	private Boolean toAllUsers = false;

	public SysCustomerServiceUser() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getPos() {
		return pos;
	}

	public void setPos(Integer pos) {
		this.pos = pos;
	}

	public Boolean getIsInheritPower() {
		return isInheritPower;
	}

	public void setIsInheritPower(Boolean isInheritPower) {
		this.isInheritPower = isInheritPower;
	}

	public Boolean getToAllUsers() {
		return toAllUsers;
	}

	public void setToAllUsers(Boolean toAllUsers) {
		this.toAllUsers = toAllUsers;
	}
}
