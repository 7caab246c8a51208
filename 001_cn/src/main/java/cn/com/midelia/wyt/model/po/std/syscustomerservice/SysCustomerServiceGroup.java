/*
 * Serializable bean for a support group: name, a parent id and position, a power-inheritance flag
 * and a to-all-users flag, each stored and returned unchanged.
 */
package cn.com.midelia.wyt.model.po.std.syscustomerservice;

import java.io.Serializable;

/**
 * 系统客服分组
 */
public class SysCustomerServiceGroup implements Serializable {

	private static final long serialVersionUID = 494063691458155720L;

	private Integer id;
	private String name;
	/**
	 * parentId and pos both start at 0 rather than null.
	 */
	private Integer parentId = 0;
	private Integer pos = 0;
	/**
	 * Boxed and true by default, so it is null only after setIsInheritPower(null).
	 */
	private Boolean isInheritPower = true;
	/**
	 * Primitive, so it starts false and can never be null, unlike the boxed toAllUsers of
	 * SysCustomerServiceUser.
	 */
	private boolean toAllUsers;

	public SysCustomerServiceGroup() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public boolean isToAllUsers() {
		return toAllUsers;
	}

	public void setToAllUsers(boolean toAllUsers) {
		this.toAllUsers = toAllUsers;
	}
}
