/*
 * Carries the fields of a remove-friend request as a mutable bean with a no-argument constructor
 * and plain getters and setters; nothing here checks that the fields flag selects are actually
 * filled.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 删除好友;flag:0按登录名loginName/fname,1按编号uid/fid
 */
public class UserFriendDelete {

	private Integer flag;
	private String loginName;
	private Integer uid;
	/**
	 * Boxed like uid, so an unset friend number stays null instead of 0.
	 */
	private Integer fid;
	private String fname;

	public UserFriendDelete() {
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

	public Integer getFid() {
		return fid;
	}

	public void setFid(Integer fid) {
		this.fid = fid;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}
}
