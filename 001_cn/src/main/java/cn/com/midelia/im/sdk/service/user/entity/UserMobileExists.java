/*
 * Request bean for a mobile-number uniqueness check, pairing the number with the uid whose own
 * record is excluded.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 手机号是否已被其他用户(uid以外)使用
 */
public class UserMobileExists {

	private String mobile;
	private Integer uid;

	public UserMobileExists() {
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}
}
