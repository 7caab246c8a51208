/*
 * Holds one level of a WytRole: a name, a numeric levelValue, an icon string, the owning role and
 * a list of WytUserRoleLevel entries. The list starts empty, so a new level never returns null
 * from getUserRoleLevels unless a caller sets null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 角色等级
 */
public class WytRoleLevel implements Serializable {

	private static final long serialVersionUID = 237950929041757128L;

	private Integer id;
	private String name;
	private Integer levelValue;
	private String roleLevelIcon;
	private WytRole role;
	/**
	 * The getter hands out this same list, so adding to the returned list changes this object;
	 * setUserRoleLevels swaps in the caller's list.
	 */
	private List<WytUserRoleLevel> userRoleLevels = new ArrayList<WytUserRoleLevel>();

	public WytRoleLevel() {
	}

	/**
	 * Sets only the id; the other fields stay null and the list stays empty.
	 */
	public WytRoleLevel(Integer id) {
		this.id = id;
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

	public Integer getLevelValue() {
		return levelValue;
	}

	public void setLevelValue(Integer levelValue) {
		this.levelValue = levelValue;
	}

	public String getRoleLevelIcon() {
		return roleLevelIcon;
	}

	public void setRoleLevelIcon(String roleLevelIcon) {
		this.roleLevelIcon = roleLevelIcon;
	}

	public WytRole getRole() {
		return role;
	}

	public void setRole(WytRole role) {
		this.role = role;
	}

	public List<WytUserRoleLevel> getUserRoleLevels() {
		return userRoleLevels;
	}

	public void setUserRoleLevels(List<WytUserRoleLevel> userRoleLevels) {
		this.userRoleLevels = userRoleLevels;
	}
}
