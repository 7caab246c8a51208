/*
 * Carries a password change: the account, the password, and a flag telling whether that password
 * is already encrypted.
 */
package cn.com.midelia.im.client.service.user.entity;

/**
 * 修改密码;encrypted表示密码已加密
 */
public class UserPasswd {

	private String account;
	private String password;
	private boolean encrypted;

	public UserPasswd() {
	}

	/**
	 * Leaves encrypted false, so the password is marked as not yet encrypted.
	 */
	public UserPasswd(String account, String password) {
		this.account = account;
		this.password = password;
	}

	public UserPasswd(String account, String password, boolean encrypted) {
		this.account = account;
		this.password = password;
		this.encrypted = encrypted;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
}
