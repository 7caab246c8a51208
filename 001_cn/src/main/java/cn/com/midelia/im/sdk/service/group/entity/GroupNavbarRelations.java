/*
 * Mutable holder linking a navigation bar to groups, carrying their counts and paging values.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 导航栏中的群
 */
public class GroupNavbarRelations {

	private Integer navbarId;
	/**
	 * groupId is an array despite its singular name, so one request can name several groups, and
	 * the setter keeps the caller's array without copying.
	 */
	private Integer[] groupId;
	private Integer online;
	private Integer currentSize;
	/**
	 * Paging values stay null until set and are not range-checked.
	 */
	private Integer pageNo;
	private Integer pageSize;

	public GroupNavbarRelations() {
	}

	public Integer getNavbarId() {
		return navbarId;
	}

	public void setNavbarId(Integer navbarId) {
		this.navbarId = navbarId;
	}

	public Integer[] getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer[] groupId) {
		this.groupId = groupId;
	}

	public Integer getOnline() {
		return online;
	}

	public void setOnline(Integer online) {
		this.online = online;
	}

	public Integer getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(Integer currentSize) {
		this.currentSize = currentSize;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
