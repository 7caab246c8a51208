/*
 * Mutable query holder for listing groups under a parent, with paging values left null until set
 * and not range-checked.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 按上级分类查询群
 */
public class Groups {

	private Integer parentId;
	private Integer pageNo;
	private Integer pageSize;

	public Groups() {
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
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
