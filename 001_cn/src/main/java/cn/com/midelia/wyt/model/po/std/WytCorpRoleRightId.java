package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * This is the composite key of WytCorpRoleRight, made of corporation, role and right ids. It uses
 * Object's equals and hashCode, so two keys with equal ids are still different objects to any
 * hash-based collection.
 */
public class WytCorpRoleRightId implements Serializable{

	private static final long serialVersionUID = -3000860137654500405L;

	/**
	 * All three parts are nullable Integers. A key built by the no-argument constructor has every
	 * part null.
	 */
	private Integer corpID;
	
	private Integer roleID;
	
	private Integer rightID;

	public WytCorpRoleRightId() {
	}

	/**
	 * @param corpID
	 * @param roleID
	 * @param rightID
	 */
	public WytCorpRoleRightId(Integer corpID, Integer roleID, Integer rightID) {
		// The values are stored as given. The constructor does no validation, so a null or
		// duplicate combination is passed through unchanged.
		super();
		this.corpID = corpID;
		this.roleID = roleID;
		this.rightID = rightID;
	}

	/**
	 * @return the corpID
	 */
	public Integer getCorpID() {
		return corpID;
	}

	/**
	 * @param corpID the corpID to set
	 */
	public void setCorpID(Integer corpID) {
		this.corpID = corpID;
	}

	/**
	 * @return the roleID
	 */
	public Integer getRoleID() {
		return roleID;
	}

	/**
	 * @param roleID the roleID to set
	 */
	public void setRoleID(Integer roleID) {
		this.roleID = roleID;
	}

	/**
	 * @return the rightID
	 */
	public Integer getRightID() {
		return rightID;
	}

	/**
	 * @param rightID the rightID to set
	 */
	public void setRightID(Integer rightID) {
		this.rightID = rightID;
	}
}
