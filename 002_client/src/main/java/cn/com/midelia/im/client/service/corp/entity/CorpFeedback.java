/*
 * One feedback message sent to a corporation, with its content, the sending account, the send time
 * as a string and a read flag. It also holds pageNo and pageSize directly, instead of inheriting
 * them from Search as AnnouncePage does.
 */
package cn.com.midelia.im.client.service.corp.entity;

/**
 * 企业意见反馈
 */
public class CorpFeedback {

	private Integer id;
	private String corpCode;
	private String content;
	private String feedAccount;
	private String sendTime;
	/**
	 * A Boolean object, so it can be null besides true or false; its accessor is getIsRead rather
	 * than an is-prefixed getter.
	 */
	private Boolean isRead;
	private Integer pageNo;
	private Integer pageSize;

	public CorpFeedback() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFeedAccount() {
		return feedAccount;
	}

	public void setFeedAccount(String feedAccount) {
		this.feedAccount = feedAccount;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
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
}
