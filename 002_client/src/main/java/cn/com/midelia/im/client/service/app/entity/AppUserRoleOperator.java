/*
 * Extends Search with a subscription id, a role and a set of user ids. The two populated
 * constructors serve different shapes: one fills Search's paging and keyword fields through super
 * and leaves users null, the other sets users and leaves the Search fields to its no-arg
 * constructor.
 */
package cn.com.midelia.im.client.service.app.entity;

import cn.com.midelia.im.client.service.entity.Search;

public class AppUserRoleOperator extends Search {

	private static final long serialVersionUID = 4051703954167553809L;

	private Integer subscribeId;
	
	private Integer role;
	
	private Integer[] users;
	
	public AppUserRoleOperator() {}
	
	/**
	 * pageNo, pageSize and keywords go to Search; users stays null.
	 */
	public AppUserRoleOperator(Integer pageNo, Integer pageSize, String keywords, Integer role, Integer subscribeId) {
		super(pageNo, pageSize, keywords);
		this.role = role;
		this.subscribeId = subscribeId;
	}
	
	/**
	 * Calls Search's no-arg constructor implicitly; the array is stored as passed.
	 */
	public AppUserRoleOperator(Integer subscribeId, Integer role, Integer[] users) {
		this.subscribeId = subscribeId;
		this.role = role;
		this.users = users;
	}
	
	public Integer getRole() {
		return role;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public Integer[] getUsers() {
		return users;
	}

	public void setUsers(Integer[] users) {
		this.users = users;
	}

	public Integer getSubscribeId() {
		return subscribeId;
	}

	public void setSubscribeId(Integer subscribeId) {
		this.subscribeId = subscribeId;
	}
	
	
}
