/*
 * Mutable request holder for reordering groups inside one navigation bar, naming two groups, the
 * bar and a direction.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 导航栏中群的排序
 */
public class GroupNavbarRelationsSort {

	private Integer mGroupId;
	private Integer yGroupId;
	/**
	 * navbarId scopes the move to one bar, unlike GroupSort, which has no bar field.
	 */
	private Integer navbarId;
	private Integer orientation;

	public GroupNavbarRelationsSort() {
	}

	public Integer getmGroupId() {
		return mGroupId;
	}

	public void setmGroupId(Integer mGroupId) {
		this.mGroupId = mGroupId;
	}

	public Integer getyGroupId() {
		return yGroupId;
	}

	public void setyGroupId(Integer yGroupId) {
		this.yGroupId = yGroupId;
	}

	public Integer getNavbarId() {
		return navbarId;
	}

	public void setNavbarId(Integer navbarId) {
		this.navbarId = navbarId;
	}

	public Integer getOrientation() {
		return orientation;
	}

	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}
}
