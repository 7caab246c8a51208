/*
 * Links a role level to a level right and stores the bound value of that right as a string. The
 * pair of keys is held in a WytRoleLevelRightId, whose equals and hashCode make two rows with the
 * same pair match.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * <p>角色级别权限关系表</p>
 *
 */
public class WytRoleLevelRight implements Serializable {

	private static final long serialVersionUID = 2277964530296333267L;
	
	//角色级别权限双主键标识ID
	private WytRoleLevelRightId id;
	
	//权限绑定值，以字符串表达
	private String val;

	public WytRoleLevelRight() {
		super();
	}

	public WytRoleLevelRight(WytRoleLevelRightId id, String val) {
		super();
		this.id = id;
		this.val = val;
	}

	public WytRoleLevelRightId getId() {
		return id;
	}

	public void setId(WytRoleLevelRightId id) {
		this.id = id;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
	
	
}
