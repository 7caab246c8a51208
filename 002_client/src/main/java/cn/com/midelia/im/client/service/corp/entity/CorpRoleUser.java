/*
 * Ties users to a corporation's role and also carries paging. accounts holds several accounts in
 * one string, account and trueName hold a single user's values, and pageNo and pageSize give the
 * page.
 */
package cn.com.midelia.im.client.service.corp.entity;

/**
 * 企业角色的用户;accounts为逗号分隔的帐号
 */
public class CorpRoleUser {

	private String corpCode;
	private Integer roleId;
	/**
	 * accounts and account are separate fields; setting one leaves the other unchanged.
	 */
	private String accounts;
	private String account;
	private String trueName;
	private Integer pageNo;
	private Integer pageSize;

	public CorpRoleUser() {
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getAccounts() {
		return accounts;
	}

	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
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
