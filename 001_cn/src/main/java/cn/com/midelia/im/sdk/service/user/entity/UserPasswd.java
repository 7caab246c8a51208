/*
 * Request bean for a password change: it identifies the user the same way as the other flag-driven
 * beans and carries the password value with an md5 marker.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 修改密码; flag:0按登录名loginName,1按编号uid,2按IM号loginNumber
 */
public class UserPasswd {

	private Integer flag;
	private String loginName;
	private Integer uid;
	private String loginNumber;
	private String password;
	/**
	 * Primitive boolean, so it reads false unless setMd5(true) is called, unlike the boxed fields,
	 * which read null.
	 */
	private boolean md5;

	public UserPasswd() {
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isMd5() {
		return md5;
	}

	public void setMd5(boolean md5) {
		this.md5 = md5;
	}
}
