/*
 * Pairs an enterprise code with the IM numbers of its service staff; the array is stored and
 * returned as given, so edits by the caller show through.
 */
package cn.com.midelia.im.sdk.service.csm.entity;

/**
 * 企业客服人员(IM号)
 */
public class CorpCustomer {

	private String corpCode;
	private String[] loginNumbers;

	public CorpCustomer() {
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String[] getLoginNumbers() {
		return loginNumbers;
	}

	public void setLoginNumbers(String[] loginNumbers) {
		this.loginNumbers = loginNumbers;
	}
}
