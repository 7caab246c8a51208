/*
 * Extends the base Role with role levels, user role-level links, announcements, an icon and
 * industry applications. Every list field starts as an empty ArrayList, so the getters return a
 * usable list until a setter replaces it, possibly with null. Each constructor only forwards its
 * arguments to the matching Role constructor and adds nothing of its own. The getters return the
 * stored list itself, so changes a caller makes to it change this role.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.base.Role;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class WytRole extends Role {

	private static final long serialVersionUID = -3983851436313255549L;
	
	/**
	 * Both level lists are initialised at declaration, so they exist for every constructor below
	 * without being set in any of them.
	 */
	private List<WytRoleLevel> roleLevels = new ArrayList<WytRoleLevel>();
	private List<WytUserRoleLevel> userRoleLevels = new ArrayList<WytUserRoleLevel>();
	
	//该角色所属的通知公告
	private List<WytAnnouncement> announces = new ArrayList<WytAnnouncement>();
	
	public List<WytAnnouncement> getAnnounces() {
		return announces;
	}

	public void setAnnounces(List<WytAnnouncement> announces) {
		this.announces = announces;
	}

	public List<WytRoleLevel> getRoleLevels() {
		return roleLevels;
	}

	public void setRoleLevels(List<WytRoleLevel> roleLevels) {
		this.roleLevels = roleLevels;
	}

	public List<WytUserRoleLevel> getUserRoleLevels() {
		return userRoleLevels;
	}

	public void setUserRoleLevels(List<WytUserRoleLevel> userRoleLevels) {
		this.userRoleLevels = userRoleLevels;
	}

	/**
	 * This constructor and the eight that follow pass their arguments straight to Role and leave
	 * the extra fields at their declared defaults.
	 */
	public WytRole() {
		super();
	}

	public WytRole(boolean enabled, String name) {
		super(enabled, name);
	}

	public WytRole(Integer id, boolean enabled) {
		super(id, enabled);
	}

	public WytRole(Integer id, Date createTime, Date lastModify,
			boolean enabled) {
		super(id, createTime, lastModify, enabled);
	}

	public WytRole(Integer id, Date createTime, Date lastModify) {
		super(id, createTime, lastModify);
	}

	public WytRole(Integer id, String name, String descn) {
		super(id, name, descn);
	}

	public WytRole(Integer id, UUID uuid, Date createTime, Date lastModify,
			boolean enabled, String descn) {
		super(id, uuid, createTime, lastModify, enabled, descn);
	}

	public WytRole(Integer id) {
		super(id);
	}

	public WytRole(String name, String descn) {
		super(name, descn);
	}

    /**
     * 角色对应的图标
     */
    private String roleIcon;

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }
    
    //角色对应的行业应用
    private List<WytIndustryApplications> apps = new ArrayList<WytIndustryApplications>();
    
    public List<WytIndustryApplications> getApps() {
		return apps;
	}

	public void setApps(List<WytIndustryApplications> apps) {
		this.apps = apps;
	}
}
