/*
 * Profile-update request: the user is identified as in the other flag-driven beans, and the
 * remaining fields carry the new contact and profile values. Every field is boxed or a String, so
 * any field the caller never sets reads null; the bean itself neither validates nor merges
 * anything.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 更新用户资料; flag:0按登录名loginName,1按编号uid,2按IM号loginNumber
 */
public class UserUpdate {

	private Integer flag;
	private String loginName;
	private Integer uid;
	private String loginNumber;
	private String email;
	private String mobile;
	private String displayName;
	/**
	 * Birthday is a plain String; no date parsing happens here.
	 */
	private String birthday;
	/**
	 * sex, age and grade are boxed so that an omitted value stays null rather than becoming 0.
	 */
	private Integer sex;
	private Integer age;
	private String watchword;
	/**
	 * grade appears here, while role and level, which registration also carries, have no field in
	 * this class.
	 */
	private Integer grade;

	public UserUpdate() {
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
}
