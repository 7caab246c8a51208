/*
 * Collects everything a registration request can carry: identity and credentials, contact details,
 * profile data, location and ranking numbers. All fields are set one by one through setters after
 * the no-argument constructor, and nothing here checks, defaults or cross-validates them.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 注册IM帐号;random为true时由服务器分配IM号loginNumber,md5表示password已做MD5
 */
public class UserRegister {

	/**
	 * Primitive, so it stays false unless setRandom(true) is called; in that state loginNumber is
	 * the one the caller supplies.
	 */
	private boolean random;
	private String loginName;
	private String loginNumber;
	private String password;
	private boolean md5;
	/**
	 * Boxed Long that stays null unless set explicitly.
	 */
	private Long registeredTime;
	private String email;
	/**
	 * Primitive boolean, false unless setAllowEmailLogin(true) is called; an unset value can't be
	 * told apart from an explicit false.
	 */
	private boolean allowEmailLogin;
	private String mobile;
	private String displayName;
	/**
	 * Kept as a free-form String; no date format is parsed or enforced here.
	 */
	private String birthday;
	/**
	 * sex, age and the later role, level and grade are boxed Integers, so each stays null when the
	 * caller leaves it out rather than reading 0.
	 */
	private Integer sex;
	private Integer age;
	private String watchword;
	private String country;
	private String province;
	private String district;
	private String city;
	private Integer role;
	private Integer level;
	private Integer grade;

	public UserRegister() {
	}

	public boolean isRandom() {
		return random;
	}

	public void setRandom(boolean random) {
		this.random = random;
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

	public Long getRegisteredTime() {
		return registeredTime;
	}

	public void setRegisteredTime(Long registeredTime) {
		this.registeredTime = registeredTime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isAllowEmailLogin() {
		return allowEmailLogin;
	}

	public void setAllowEmailLogin(boolean allowEmailLogin) {
		this.allowEmailLogin = allowEmailLogin;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Integer getRole() {
		return role;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}
}
