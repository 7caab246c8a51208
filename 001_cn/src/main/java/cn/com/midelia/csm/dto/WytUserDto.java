/*
 * Plain bean with a login name and a sex string, with getters and setters only.
 */
package cn.com.midelia.csm.dto;

public class WytUserDto {

	private String loginName;
	private String sex;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
