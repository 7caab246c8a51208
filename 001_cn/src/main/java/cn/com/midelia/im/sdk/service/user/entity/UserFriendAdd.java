/*
 * Mutable request holder for adding a friend. The owner and the friend are each named either by id
 * or by name, and sgid is carried alongside.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 添加好友;flag:0按登录名loginName/fname,1按编号uid/fid;sgid为好友分组
 */
public class UserFriendAdd {

	/**
	 * flag does not clear the unused pair, so uid/fid and loginName/fname can both be set on one
	 * instance.
	 */
	private Integer flag;
	private String loginName;
	private Integer uid;
	private Integer fid;
	private String fname;
	/**
	 * r is stored and returned as given.
	 */
	private Integer r;
	private Integer sgid;

	public UserFriendAdd() {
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

	public Integer getR() {
		return r;
	}

	public void setR(Integer r) {
		this.r = r;
	}

	public Integer getSgid() {
		return sgid;
	}

	public void setSgid(Integer sgid) {
		this.sgid = sgid;
	}
}
