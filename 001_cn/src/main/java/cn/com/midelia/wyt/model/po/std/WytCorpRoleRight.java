package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * This is a link entity that ties one right to one role within one corporation. Its identity is
 * the composite WytCorpRoleRightId.
 */
public class WytCorpRoleRight implements Serializable{

	private static final long serialVersionUID = -1036344302409685720L;
	
	private WytCorpRoleRightId id;
	private WytCorpInfo corpInfo;
	/**
	 * These association fields are independent of the id. Setting them does not update the ids in
	 * the key, and setting the key does not update them.
	 */
	private WytCorpRole corpRole;
	private WytCorpRight corpRight;
	
	/**
	 * @param id
	 * @param corpInfo
	 * @param corpRole
	 * @param corpRight
	 */
	public WytCorpRoleRight(WytCorpRoleRightId id, WytCorpInfo corpInfo,
			WytCorpRole corpRole, WytCorpRight corpRight) {
		// Every argument, including id, is kept as passed. A null id leaves the entity without a
		// key.
		super();
		this.id = id;
		this.corpInfo = corpInfo;
		this.corpRole = corpRole;
		this.corpRight = corpRight;
	}

	public WytCorpRoleRight() {
	}

	/**
	 * This sets only the composite key. corpInfo, corpRole and corpRight stay null until they are
	 * set.
	 */
	public WytCorpRoleRight(Integer corpID, Integer roleID, Integer rightID) {
		this.id = new WytCorpRoleRightId(corpID, roleID, rightID);
	}

	/**
	 * @return the id
	 */
	public WytCorpRoleRightId getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(WytCorpRoleRightId id) {
		this.id = id;
	}

	/**
	 * @return the corpInfo
	 */
	public WytCorpInfo getCorpInfo() {
		return corpInfo;
	}

	/**
	 * @param corpInfo the corpInfo to set
	 */
	public void setCorpInfo(WytCorpInfo corpInfo) {
		this.corpInfo = corpInfo;
	}

	/**
	 * @return the corpRole
	 */
	public WytCorpRole getCorpRole() {
		return corpRole;
	}

	/**
	 * @param corpRole the corpRole to set
	 */
	public void setCorpRole(WytCorpRole corpRole) {
		this.corpRole = corpRole;
	}

	/**
	 * @return the corpRight
	 */
	public WytCorpRight getCorpRight() {
		return corpRight;
	}

	/**
	 * @param corpRight the corpRight to set
	 */
	public void setCorpRight(WytCorpRight corpRight) {
		this.corpRight = corpRight;
	}

}
