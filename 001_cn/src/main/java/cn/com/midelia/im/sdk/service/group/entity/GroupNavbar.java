/*
 * Mutable holder for a group navigation bar, pairing its id and name with a flg value and paging
 * fields.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 群导航栏
 */
public class GroupNavbar {

	private Integer id;
	private String groupNavbarName;
	/**
	 * flg is an Integer with no values fixed in this class.
	 */
	private Integer flg;
	/**
	 * Paging fields stay null until set, and zero or negative values are not rejected here.
	 */
	private Integer pageNo;
	private Integer pageSize;

	public GroupNavbar() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getGroupNavbarName() {
		return groupNavbarName;
	}

	public void setGroupNavbarName(String groupNavbarName) {
		this.groupNavbarName = groupNavbarName;
	}

	public Integer getFlg() {
		return flg;
	}

	public void setFlg(Integer flg) {
		this.flg = flg;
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
