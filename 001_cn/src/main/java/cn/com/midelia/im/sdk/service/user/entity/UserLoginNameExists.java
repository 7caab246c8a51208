/*
 * Request bean for a login-name uniqueness check; uid is the user to leave out, so a user keeping
 * its own name does not count as a clash.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 登录名是否已被其他用户(uid以外)使用
 */
public class UserLoginNameExists {

	private String loginName;
	private Integer uid;

	public UserLoginNameExists() {
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}
}
