/*
 * Role subclass adding a rank and two lists, rights and users, that start empty and are replaced
 * wholesale by their setters.
 */
package cn.com.midelia.wyt.model.po.sys;

import cn.com.midelia.wyt.model.po.base.Role;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统管理角色
 */
public class SysRole extends Role {

	private static final long serialVersionUID = 666820793089361214L;

	private Integer rank = 0; //级别，0 为最高
	/**
	 * setRights stores the given list itself, not a copy, so later changes by the caller show
	 * here; setRights(null) makes getRights return null.
	 */
	private List<SysRight> rights = new ArrayList<SysRight>();
	private List<SysUser> users = new ArrayList<SysUser>(); //持有本角色的管理员，只读

	public SysRole() {
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public List<SysRight> getRights() {
		return rights;
	}

	public void setRights(List<SysRight> rights) {
		this.rights = rights;
	}

	public List<SysUser> getUsers() {
		return users;
	}

	public void setUsers(List<SysUser> users) {
		this.users = users;
	}
}
