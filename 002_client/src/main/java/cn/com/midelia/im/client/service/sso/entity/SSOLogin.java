/*
 * Carries an application id and an account for a single sign-on request; a two-argument
 * constructor fills both, and nothing is validated.
 */
package cn.com.midelia.im.client.service.sso.entity;

/**
 * 单点登录请求
 */
public class SSOLogin {

	private String appId;
	private String account;

	public SSOLogin() {
	}

	public SSOLogin(String appId, String account) {
		this.appId = appId;
		this.account = account;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
