/*
 * Carries a user's basic profile: account, a separate login number, real name, sex, email, mobile,
 * and whether the user belongs to a corporation. It is filled by the seven-argument constructor or
 * by setters.
 */
package cn.com.midelia.im.client.service.user.entity;

/**
 * 用户信息
 */
public class UserInfo {

	private String account;
	private String loginNumber;
	private String trueName;
	private String sex;
	private String email;
	private String mobile;
	/**
	 * Primitive, so a bean made with the no-argument constructor reports false until setCorpUser
	 * is called.
	 */
	private boolean corpUser;

	public UserInfo() {
	}

	/**
	 * Copies each argument to its field in the listed order; six of them are Strings, so swapping
	 * two of them still compiles.
	 */
	public UserInfo(String account, String loginNumber, String trueName, String sex, String email, String mobile,
			boolean corpUser) {
		this.account = account;
		this.loginNumber = loginNumber;
		this.trueName = trueName;
		this.sex = sex;
		this.email = email;
		this.mobile = mobile;
		this.corpUser = corpUser;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isCorpUser() {
		return corpUser;
	}

	public void setCorpUser(boolean corpUser) {
		this.corpUser = corpUser;
	}
}
