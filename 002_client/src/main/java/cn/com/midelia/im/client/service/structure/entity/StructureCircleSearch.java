/*
 * Carries a circle member query: the circle id, a keyword text, and a page number with a page
 * size.
 */
package cn.com.midelia.im.client.service.structure.entity;

/**
 * 圈子成员查询
 */
public class StructureCircleSearch {

	private Integer circleId;
	private String keywords;
	/**
	 * Both paging fields are Integer, so they may be null, and nothing here checks that they are
	 * positive; the four-argument constructor passes them through unchanged.
	 */
	private Integer pageNo;
	private Integer pageSize;

	public StructureCircleSearch() {
	}

	public StructureCircleSearch(Integer circleId, String keywords, Integer pageNo, Integer pageSize) {
		this.circleId = circleId;
		this.keywords = keywords;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public Integer getCircleId() {
		return circleId;
	}

	public void setCircleId(Integer circleId) {
		this.circleId = circleId;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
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
