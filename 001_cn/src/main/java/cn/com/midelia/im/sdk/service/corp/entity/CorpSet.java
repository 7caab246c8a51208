/*
 * Holds an enterprise's setting switches together with the corpCode or corpId that picks the
 * enterprise. The four switches are primitive booleans, so any switch not set reads false, and a
 * caller cannot tell an unset switch from one turned off.
 */
package cn.com.midelia.im.sdk.service.corp.entity;

/**
 * 企业设置
 */
public class CorpSet {

	private String corpCode;
	/**
	 * Integer, so it can stay null when corpCode is used instead.
	 */
	private Integer corpId;
	private boolean allowSearch;
	private boolean allowContact;
	private boolean allowChangeDisplayName;
	private boolean corpUserSort;

	public CorpSet() {
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public boolean isAllowSearch() {
		return allowSearch;
	}

	public void setAllowSearch(boolean allowSearch) {
		this.allowSearch = allowSearch;
	}

	public boolean isAllowContact() {
		return allowContact;
	}

	public void setAllowContact(boolean allowContact) {
		this.allowContact = allowContact;
	}

	public boolean isAllowChangeDisplayName() {
		return allowChangeDisplayName;
	}

	public void setAllowChangeDisplayName(boolean allowChangeDisplayName) {
		this.allowChangeDisplayName = allowChangeDisplayName;
	}

	public boolean isCorpUserSort() {
		return corpUserSort;
	}

	public void setCorpUserSort(boolean corpUserSort) {
		this.corpUserSort = corpUserSort;
	}
}
