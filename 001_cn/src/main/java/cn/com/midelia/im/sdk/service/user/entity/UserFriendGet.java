/*
 * Holds a fetch-friends request as a mutable bean; the owner is named by loginName or uid
 * according to flag, and no field is validated or defaulted here.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 获取好友;flag:0按登录名loginName,1按编号uid
 */
public class UserFriendGet {

	private Integer flag;
	private String loginName;
	private Integer uid;
	/**
	 * Boxed Integer, so it stays null until set.
	 */
	private Integer sgid;

	public UserFriendGet() {
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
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

	public Integer getSgid() {
		return sgid;
	}

	public void setSgid(Integer sgid) {
		this.sgid = sgid;
	}
}
