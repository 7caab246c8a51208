/*
 * Same shape as the login-name check, but for the IM number: loginNumber is the value tested and
 * uid the user excluded from the match.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * IM号是否已被其他用户(uid以外)使用
 */
public class UserLoginNumberExists {

	private String loginNumber;
	private Integer uid;

	public UserLoginNumberExists() {
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}
}
