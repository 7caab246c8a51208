/*
 * Request bean for reading a user profile, with a no-argument constructor and one getter/setter
 * pair per field; all six fields are boxed or String, so every unset one reads null.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 获取用户资料; flag:0按登录名loginName,1按编号uid,2按IM号loginNumber
 */
public class UserGet {

	private Integer flag;
	private String loginName;
	private Integer uid;
	private String loginNumber;
	/**
	 * email and mobile sit beside the three identifiers, but no flag value in the class comment
	 * refers to them.
	 */
	private String email;
	private String mobile;

	public UserGet() {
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

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
