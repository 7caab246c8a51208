/*
 * Assigns a user a level within a role, keyed by a user and role id pair and pointing at a
 * WytRoleLevel.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytUserRoleLevel entity.
 */

public class WytUserRoleLevel implements Serializable {

	// Fields

	private static final long serialVersionUID = 6433710933823219515L;

	private WytUserRoleLevelId id;
	private WytRoleLevel level;


	
	// Constructors

	/** default constructor */
	public WytUserRoleLevel() {
	}
	
	public WytUserRoleLevel(Integer userId, Integer roleId,  Integer levelId) {
		id=new WytUserRoleLevelId(userId, roleId);
		level=new WytRoleLevel(levelId);
	}
	
	public WytUserRoleLevelId getId() {
		return id;
	}

	public void setId(WytUserRoleLevelId id) {
		this.id = id;
	}

	public WytRoleLevel getLevel() {
		return level;
	}

	public void setLevel(WytRoleLevel level) {
		this.level = level;
	}

	public void setLevel(Integer levelid) {
		// Creates a level only when none exists. Otherwise the id is changed on the existing
		// object in place, so anything holding that same WytRoleLevel sees the new id.
		if (level==null) {
			level=new WytRoleLevel();
		}
		level.setId(levelid);
	}
}
