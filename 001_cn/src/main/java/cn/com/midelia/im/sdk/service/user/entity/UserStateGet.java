/*
 * Batch state query: flag picks which of the three arrays names the users. For example, flag 1
 * with uid {7, 9} asks for two users by number.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 获取用户状态(批量); flag:0按登录名loginName,1按编号uid,2按IM号loginNumber
 */
public class UserStateGet {

	private Integer flag;
	private String[] loginName;
	private Integer[] uid;
	private String[] loginNumber;

	public UserStateGet() {
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String[] getLoginName() {
		return loginName;
	}

	/**
	 * The setters keep the caller's array reference, so later changes to that array are seen
	 * through this bean.
	 */
	public void setLoginName(String[] loginName) {
		this.loginName = loginName;
	}

	public Integer[] getUid() {
		return uid;
	}

	public void setUid(Integer[] uid) {
		this.uid = uid;
	}

	public String[] getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String[] loginNumber) {
		this.loginNumber = loginNumber;
	}
}
