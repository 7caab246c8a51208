/*
 * Form bean holding a login name and password as plain strings; both start null and are stored as
 * given.
 */
package cn.com.midelia.wyt.web.actions.dto;

/**
 * Corporate user login form.
 */
public class UserDTO {

	private String loginName;
	private String password;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
