/*
 * Request holder for circle operations: the circle's id and name, its members as an array of
 * Strings, and Integer paging fields. The setter stores the members array by reference, and the
 * array may be null.
 */
package cn.com.midelia.im.embedded.web.vo;

/**
 * 圈子VO
 */
public class StructureCircleVO {

	private Integer id;
	private String name;
	private String[] members;
	private Integer pageNo;
	private Integer pageSize;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getMembers() {
		return members;
	}

	public void setMembers(String[] members) {
		this.members = members;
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
