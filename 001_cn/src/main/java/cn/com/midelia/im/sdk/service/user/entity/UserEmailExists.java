/*
 * Mutable query holder pairing an email to look up with the uid excluded from the match.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 邮箱是否已被其他用户(uid以外)使用
 */
public class UserEmailExists {

	private String email;
	private Integer uid;

	public UserEmailExists() {
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}
}
