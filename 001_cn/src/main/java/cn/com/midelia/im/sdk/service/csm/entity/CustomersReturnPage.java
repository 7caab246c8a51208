/*
 * Holds a paged query of an enterprise's service staff: corpCode picks the enterprise, pageNo and
 * pageSize pick the page. Both are Integer and start null; nothing here checks their range or
 * whether paging starts at 0 or 1.
 */
package cn.com.midelia.im.sdk.service.csm.entity;

/**
 * 企业客服分页查询
 */
public class CustomersReturnPage {

	private String corpCode;
	private Integer pageNo;
	private Integer pageSize;

	public CustomersReturnPage() {
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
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
