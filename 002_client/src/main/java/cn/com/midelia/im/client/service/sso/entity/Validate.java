/*
 * The outcome of a single sign-on ticket check: a success flag plus the login name and number and
 * the user's corporation code, name, logo and admin value.
 */
package cn.com.midelia.im.client.service.sso.entity;

/**
 * 单点登录票据验证结果
 */
public class Validate {

	/**
	 * Primitive boolean, so an object never set reads as a failure (false), while its string
	 * fields stay null.
	 */
	private boolean success;
	private String loginName;
	private String loginNumber;
	private String inCorpCode;
	private String inCorpName;
	private String inCorpLogo;
	/**
	 * Held as a String, not a boolean; its content is not interpreted here.
	 */
	private String inCorpAdmin;

	public Validate() {
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	public String getInCorpCode() {
		return inCorpCode;
	}

	public void setInCorpCode(String inCorpCode) {
		this.inCorpCode = inCorpCode;
	}

	public String getInCorpName() {
		return inCorpName;
	}

	public void setInCorpName(String inCorpName) {
		this.inCorpName = inCorpName;
	}

	public String getInCorpLogo() {
		return inCorpLogo;
	}

	public void setInCorpLogo(String inCorpLogo) {
		this.inCorpLogo = inCorpLogo;
	}

	public String getInCorpAdmin() {
		return inCorpAdmin;
	}

	public void setInCorpAdmin(String inCorpAdmin) {
		this.inCorpAdmin = inCorpAdmin;
	}
}
