/*
 * Mutable request holder for reordering groups, with no navigation bar scope.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 群排序:把mGroupId移到yGroupId的前/后(orientation)
 */
public class GroupSort {

	private Integer mGroupId;
	private Integer yGroupId;
	/**
	 * orientation is a bare Integer, and which value means before or after is not fixed in this
	 * class.
	 */
	private Integer orientation;
	/**
	 * bz is stored and returned as given.
	 */
	private Integer bz;

	public GroupSort() {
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

	public Integer getOrientation() {
		return orientation;
	}

	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	public Integer getBz() {
		return bz;
	}

	public void setBz(Integer bz) {
		this.bz = bz;
	}
}
