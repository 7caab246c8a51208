/*
 * Holds one user's profile, filled either through setters or in one step from a json-lib
 * JSONObject by reading each field by key.
 */
package cn.com.midelia.im.sdk.service.user.entity;

import net.sf.json.JSONObject;

/**
 * 用户资料(获取用户接口的返回结果)
 */
public class User {

	/**
	 * The numeric fields are Integer, so a default-constructed User has null numbers, while the
	 * JSON constructor always sets them.
	 */
	private Integer uid;
	private String loginName;
	private String loginNumber;
	private String email;
	private String mobile;
	private String displayName;
	private String birthday;
	private Integer sex;
	private Integer age;
	private String watchword;
	private Integer grade;

	public User() {
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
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

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getWatchword() {
		return watchword;
	}

	public void setWatchword(String watchword) {
		this.watchword = watchword;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	/**
	 * A null json throws NullPointerException on the first read.
	 */
	public User(JSONObject json) {
		// optInt yields 0 for a missing key, so {"email":"x"} gives uid 0 rather than null, and
		// that 0 cannot be told apart from a real zero id.
		this.uid = json.optInt("uid");
		// optString with a null default leaves absent string fields null, so for {"uid":5} every
		// string field is null and uid is 5.
		this.loginName = json.optString("loginName", null);
		this.loginNumber = json.optString("loginNumber", null);
		this.email = json.optString("email", null);
		this.mobile = json.optString("mobile", null);
		this.displayName = json.optString("displayName", null);
		this.birthday = json.optString("birthday", null);
		// sex, age and grade follow the same rule: absent keys become 0.
		this.sex = json.optInt("sex");
		this.age = json.optInt("age");
		this.watchword = json.optString("watchword", null);
		this.grade = json.optInt("grade");
	}
}
