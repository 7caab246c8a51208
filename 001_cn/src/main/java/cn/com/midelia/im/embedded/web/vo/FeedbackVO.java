/*
 * Holder for one feedback entry and its listing or deletion request. It carries the entry's id,
 * content, sendTime, sender account and read flag, Integer paging fields, and an ids string.
 * deleteId turns that ids string into Integer ids.
 */
package cn.com.midelia.im.embedded.web.vo;

/**
 * 企业意见反馈VO
 */
public class FeedbackVO {

	private Integer id;
	private String content;
	private String sendTime;
	private String sendUserAccount;
	/**
	 * Boolean wrapper, so isRead can be null (not set), which is distinct from false.
	 */
	private Boolean isRead;
	private Integer pageNo;
	private Integer pageSize;
	// 要删除的反馈id, 以逗号分隔
	private String ids;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getSendUserAccount() {
		return sendUserAccount;
	}

	public void setSendUserAccount(String sendUserAccount) {
		this.sendUserAccount = sendUserAccount;
	}

	public Boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(Boolean isRead) {
		this.isRead = isRead;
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

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	/**
	 * Splits ids on commas, trims each piece and parses it, keeping input order; for example " 3,
	 * 7 ,12" gives [3, 7, 12]. Trailing commas are dropped by split, so "1,2," gives [1, 2]. An
	 * empty piece, as in "1,,2", an empty ids string, or any non-numeric piece throws
	 * NumberFormatException. A null ids throws NullPointerException.
	 */
	public Integer[] deleteId() {
		String[] idsStr = ids.split(",");
		Integer[] deletes = new Integer[idsStr.length];
		for (int i = 0; i < idsStr.length; i++) {
			deletes[i] = Integer.valueOf(idsStr[i].trim());
		}
		return deletes;
	}
}
