/*
 * Mutable request holder for reordering hot group creators, naming two users and a direction.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 热门群创建者排序
 */
public class GroupHotCreatorSort {

	private Integer mUserId;
	private Integer yUserId;
	/**
	 * orientation is a bare Integer, and no values are defined or checked here.
	 */
	private Integer orientation;

	public GroupHotCreatorSort() {
	}

	public Integer getmUserId() {
		return mUserId;
	}

	public void setmUserId(Integer mUserId) {
		this.mUserId = mUserId;
	}

	public Integer getyUserId() {
		return yUserId;
	}

	public void setyUserId(Integer yUserId) {
		this.yUserId = yUserId;
	}

	public Integer getOrientation() {
		return orientation;
	}

	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}
}
