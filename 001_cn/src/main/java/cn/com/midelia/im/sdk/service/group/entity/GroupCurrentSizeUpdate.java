/*
 * Mutable request holder for changing the member counts shown for one group under one navigation
 * bar.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 更新导航栏中群的人数
 */
public class GroupCurrentSizeUpdate {

	private Integer groupId;
	private Integer navbarId;
	/**
	 * online and currentSize are separate nullable counts, and nothing here keeps online at or
	 * below currentSize.
	 */
	private Integer online;
	private Integer currentSize;

	public GroupCurrentSizeUpdate() {
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getNavbarId() {
		return navbarId;
	}

	public void setNavbarId(Integer navbarId) {
		this.navbarId = navbarId;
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
}
