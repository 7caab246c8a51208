/*
 * Mutable request holder for creating a card. tid picks the card type, flag and the identity
 * fields pick the user, gid is also carried, and the remaining strings are the card's contents.
 * UserCardUpdate inherits every field, so a change here changes both requests.
 */
package cn.com.midelia.im.sdk.service.user.entity;

/**
 * 添加名片;tid为名片类型, flag:0按登录名loginName,1按编号uid,2按IM号loginNumber
 */
public class UserCardAdd {

	private Integer tid;
	/**
	 * flag neither validates nor clears loginName, uid or loginNumber, so filling the one that
	 * matches it is up to the caller.
	 */
	private Integer flag;
	private String loginName;
	private Integer uid;
	private String loginNumber;
	/**
	 * gid is a separate Integer that nothing here links to flag, so it can be set alongside any
	 * identity field.
	 */
	private Integer gid;
	/**
	 * All card content fields are free-form Strings with no length, format or required-field
	 * checks, and unset ones stay null.
	 */
	private String trueName;
	private String company;
	private String branch;
	private String duty;
	private String industry;
	private String country;
	private String province;
	private String city;
	/**
	 * tel, mobile, email, post and fax are stored as text, so leading zeros and plus signs
	 * survive.
	 */
	private String tel;
	private String mobile;
	private String email;
	private String post;
	private String fax;
	private String address;
	/**
	 * birthday is a plain String, and this class enforces no date format.
	 */
	private String birthday;
	private String selfWeb;
	private String selfIntro;
	/**
	 * blood and education are text too, with no fixed set of allowed values in this class.
	 */
	private String blood;
	private String education;

	/**
	 * The no-argument constructor is the only one, so every field starts null and is filled
	 * through setters; UserCardUpdate's constructor runs it implicitly.
	 */
	public UserCardAdd() {
	}

	public Integer getTid() {
		return tid;
	}

	public void setTid(Integer tid) {
		this.tid = tid;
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

	public Integer getGid() {
		return gid;
	}

	public void setGid(Integer gid) {
		this.gid = gid;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSelfWeb() {
		return selfWeb;
	}

	public void setSelfWeb(String selfWeb) {
		this.selfWeb = selfWeb;
	}

	public String getSelfIntro() {
		return selfIntro;
	}

	public void setSelfIntro(String selfIntro) {
		this.selfIntro = selfIntro;
	}

	public String getBlood() {
		return blood;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}
}
