/*
 * Holder of SMTP sending settings: server address, port, login user name, password and the
 * sender's display name. port is a String, so turning it into a number and checking its range is
 * left to the caller.
 */
package cn.com.midelia.im.embedded.web.vo;

/**
 * 企业邮箱配置VO
 */
public class CorpMailInfoVO {

	private String smtpAddress;
	private String port;
	private String userName;
	private String password;
	private String displayName;

	public String getSmtpAddress() {
		return smtpAddress;
	}

	public void setSmtpAddress(String smtpAddress) {
		this.smtpAddress = smtpAddress;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
