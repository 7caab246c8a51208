package cn.com.midelia.wyt.web.actions.dto;

import cn.com.midelia.wyt.model.po.sys.SysUser;

/**
 * System user form: the user to add or change, the login fields and the new password.
 */
public class SysUserDTO {

	private SysUser user;
	private String loginName;
	/**
	 * Both the current and the new password are held as plain strings, exactly as the form sent
	 * them.
	 */
	private String password;
	private String newPassword;

	public SysUser getUser() {
		return user;
	}

	public void setUser(SysUser user) {
		this.user = user;
	}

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

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
