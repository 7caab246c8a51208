/*
 * Composite key pairing a role level with a level right. It overrides equals and hashCode together
 * and compares only these two fields, so it can act as a map key or an entity identifier. Null
 * fields are allowed and count as equal only to null. Whether two keys match depends on how
 * WytRoleLevel and WytLevelRight define their own equals and hashCode.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * <p>角色级别权限表的双主键</p>
 *
 */
public class WytRoleLevelRightId implements Serializable {

	private static final long serialVersionUID = 4115891097572260652L;
	
	//角色级别对象
	private WytRoleLevel roleLevel;
	
	//权限级别对象
	private WytLevelRight levelRight;

	public WytRoleLevel getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(WytRoleLevel roleLevel) {
		this.roleLevel = roleLevel;
	}

	public WytLevelRight getLevelRight() {
		return levelRight;
	}

	public void setLevelRight(WytLevelRight levelRight) {
		this.levelRight = levelRight;
	}
	
	/**
	 * 构造方法
	 */
	public WytRoleLevelRightId() {
		super();
	}


	/**
	 * 构造方法
	 * 
	 * @param roleLevel WytRoleLevel 角色级别对象
	 * @param levelRight WytLevelRight 权限级别对象
	 */
	public WytRoleLevelRightId(WytRoleLevel roleLevel, WytLevelRight levelRight) {
		super();
		this.roleLevel = roleLevel;
		this.levelRight = levelRight;
	}

	/**
	 * Computes 31 × (31 × 1 + h(levelRight)) + h(roleLevel), with a null part counted as 0.
	 * Example: hashes 5 and 7 give 31 × 36 + 7 = 1123.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((levelRight == null) ? 0 : levelRight.hashCode());
		result = prime * result
				+ ((roleLevel == null) ? 0 : roleLevel.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Needs the exact same runtime class, so an instance of a subclass never equals a plain
		// WytRoleLevelRightId, even with equal fields.
		if (getClass() != obj.getClass())
			return false;
		WytRoleLevelRightId other = (WytRoleLevelRightId) obj;
		// Each part matches when both sides are null or when this side's equals accepts the other
		// side's value. Any mismatch returns false straight away.
		if (levelRight == null) {
			if (other.levelRight != null)
				return false;
		} else if (!levelRight.equals(other.levelRight))
			return false;
		if (roleLevel == null) {
			if (other.roleLevel != null)
				return false;
		} else if (!roleLevel.equals(other.roleLevel))
			return false;
		return true;
	}
	
	
}
