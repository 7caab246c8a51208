/*
 * Composite key pairing a group level with a role level. Equality and hash code use exactly these
 * two references, null-safely, so Hibernate can match rows by this key; two keys built from raw
 * ids compare equal only as far as the level classes' own equals allows.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 共同体用户等级与圈子角色等级关联表（WytGroupRoleLevelRelation）的复合主键对象
 */
public class WytGroupRoleLevelRelationId implements Serializable{
	private static final long serialVersionUID = 8151615503005860238L;
	private WytGroupsLevel wytGroupsLevel;
	private WytRoleLevel wytRoleLevel;
	
	public WytGroupRoleLevelRelationId(){
		
	}
	
	
	/**
	 * Builds fresh level objects holding only the given ids; e.g. (2, 6) gives group level 2 and
	 * role level 6.
	 */
	public WytGroupRoleLevelRelationId(Integer glevelId,Integer rlevelId){
		this.wytGroupsLevel = new WytGroupsLevel();
		this.wytGroupsLevel.setId(glevelId);
		this.wytRoleLevel = new WytRoleLevel();
		this.wytRoleLevel.setId(rlevelId);
	}
	
	public WytGroupRoleLevelRelationId(WytGroupsLevel wytGroupsLevel,
			WytRoleLevel wytRoleLevel) {
		super();
		this.wytGroupsLevel = wytGroupsLevel;
		this.wytRoleLevel = wytRoleLevel;
	}
	public WytRoleLevel getWytRoleLevel() {
		return this.wytRoleLevel;
	}
	public void setWytRoleLevel(WytRoleLevel wytRoleLevel) {
		this.wytRoleLevel = wytRoleLevel;
	}
	public WytGroupsLevel getWytGroupsLevel() {
		return this.wytGroupsLevel;
	}
	public void setWytGroupsLevel(WytGroupsLevel wytGroupsLevel) {
		this.wytGroupsLevel = wytGroupsLevel;
	}
	/**
	 * Computes 31 * (31 + h(group)) + h(role), with a null level counting as 0, over the same two
	 * fields equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((wytGroupsLevel == null) ? 0 : wytGroupsLevel.hashCode());
		result = prime * result
				+ ((wytRoleLevel == null) ? 0 : wytRoleLevel.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance never equals a plain key.
		if (getClass() != obj.getClass())
			return false;
		WytGroupRoleLevelRelationId other = (WytGroupRoleLevelRelationId) obj;
		// Both null counts as equal for each level; exactly one null makes the keys differ.
		if (wytGroupsLevel == null) {
			if (other.wytGroupsLevel != null)
				return false;
		} else if (!wytGroupsLevel.equals(other.wytGroupsLevel))
			return false;
		if (wytRoleLevel == null) {
			if (other.wytRoleLevel != null)
				return false;
		} else if (!wytRoleLevel.equals(other.wytRoleLevel))
			return false;
		return true;
	}
}
