/*
 * Mutable request holder for reordering navigation bars: one bar id, a direction and a flg value.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 导航栏排序
 */
public class GroupNavbarSort {

	/**
	 * Only one bar id is carried here, with no second bar to move next to.
	 */
	private Integer mNavbarId;
	private Integer orientation;
	private Integer flg;

	public GroupNavbarSort() {
	}

	public Integer getmNavbarId() {
		return mNavbarId;
	}

	public void setmNavbarId(Integer mNavbarId) {
		this.mNavbarId = mNavbarId;
	}

	public Integer getOrientation() {
		return orientation;
	}

	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	public Integer getFlg() {
		return flg;
	}

	public void setFlg(Integer flg) {
		this.flg = flg;
	}
}
