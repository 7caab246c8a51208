/*
 * A paging query for announcements. The page number and size come from Search, and this class adds
 * the corporation code, account, receive type and announce type as filters.
 */
package cn.com.midelia.im.client.service.announce.entity;

import cn.com.midelia.im.client.service.entity.Search;

/**
 * 公告分页查询
 */
public class AnnouncePage extends Search {

	private static final long serialVersionUID = 439860057445235837L;

	private String corpCode;
	private String account;
	private Integer receiveType;
	private Integer announceType;

	public AnnouncePage() {
	}

	/**
	 * Parameter order is announceType before receiveType, then corpCode and account. Keywords go
	 * to Search as null, so a query built here has no keyword until setKeywords is called.
	 */
	public AnnouncePage(Integer pageNo, Integer pageSize, Integer announceType, Integer receiveType, String corpCode, String account) {
		super(pageNo, pageSize, null);
		this.announceType = announceType;
		this.receiveType = receiveType;
		this.corpCode = corpCode;
		this.account = account;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Integer getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(Integer receiveType) {
		this.receiveType = receiveType;
	}

	public Integer getAnnounceType() {
		return announceType;
	}

	public void setAnnounceType(Integer announceType) {
		this.announceType = announceType;
	}
}
