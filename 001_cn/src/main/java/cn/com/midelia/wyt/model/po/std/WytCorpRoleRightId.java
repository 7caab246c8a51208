package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * This is the composite key of WytCorpRoleRight, made of corporation, role and right ids. It compares
 * by those three ids, so two keys with equal ids are the same key to any hash-based collection.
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

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof WytCorpRoleRightId)) {
			return false;
		}
		WytCorpRoleRightId other = (WytCorpRoleRightId) obj;
		return same(corpID, other.corpID) && same(roleID, other.roleID) && same(rightID, other.rightID);
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + (corpID == null ? 0 : corpID.hashCode());
		result = 31 * result + (roleID == null ? 0 : roleID.hashCode());
		result = 31 * result + (rightID == null ? 0 : rightID.hashCode());
		return result;
	}

	private static boolean same(Integer a, Integer b) {
		return a == null ? b == null : a.equals(b);
	}
}
