/*
 * Holds one card for a user. Its key is made of the user id, the card type and an extra number,
 * and the card also links to the owning WytUser and holds many profile, contact, company and mail
 * fields as text or integers. The two convenience constructors build both the key and the owner
 * from one userId, so the two agree at creation. The Integer flags default to 0, so a new card
 * reads 0 for secret, version and each visibility field instead of null. Every other method is a
 * plain getter or setter.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户名片：个人名片（cardType=1）、企业名片（2）、群名片（3）
 */
public class WytUserCard implements Serializable {

	private static final long serialVersionUID = 502076922655903922L;

	/**
	 * Starts as an empty key, so getId is non-null on a fresh card; the key's user id and card
	 * type stay null until set, while its id2 starts at 0.
	 */
	private WytUserCardId id = new WytUserCardId();
	private WytUser wytUser; //名片所属用户，与主键中的用户相同
	private String trueName;
	private Integer sex;
	/**
	 * Stored on its own; nothing in this class derives it from birthday, which is kept as free
	 * text.
	 */
	private Integer age;
	private String birthday;
	private String blood;
	private String zzmm; //政治面貌
	private String duty;
	private String education;
	/**
	 * Primitive, so it reads false until it is set.
	 */
	private boolean certificateWork;
	/**
	 * Held as plain text; no format is checked here.
	 */
	private String identityNumber;
	private String postInDate; //入职日期
	private String company;
	private String branch;
	/**
	 * Kept next to the branch name, but this class does not keep the two in step.
	 */
	private Integer branchId;
	private String industry;
	private String indroduce; //公司介绍
	private String mainProduct;
	private String professional;
	private String graduateSchool;
	private String personalHomePage;
	/**
	 * Each contact field from here to fax, except officeTel, has a matching visibility integer
	 * further down: telView, mobileView, emailView and faxView.
	 */
	private String tel;
	private String officeTel;
	private String mobile;
	private String email;
	private String fax;
	private String post; //邮编
	private String address;
	private String country;
	private String province;
	private String city;
	private String selfWeb;
	private String selfIntro;
	/**
	 * Both photo fields are strings, and nothing here chooses between them.
	 */
	private String photo;
	private String defaultPhoto;
	private String host; //邮件服务器
	private String mailUName;
	/**
	 * Kept as a plain String next to the host and mailUName; this class does not encode it.
	 */
	private String mailPwd;
	/**
	 * Starts at 0, like every Integer flag below it.
	 */
	private Integer secret = 0;
	/**
	 * Starts at 0, and no method in this class increments it, so any change comes from callers.
	 */
	private Integer version = 0;
	/**
	 * Visibility settings for the matching fields above, all 0 on a new card; this class gives the
	 * numbers no meaning.
	 */
	private Integer telView = 0;
	private Integer mobileView = 0;
	private Integer emailView = 0;
	private Integer faxView = 0;
	private Integer dutyView = 0;
	private Integer educationView = 0;
	private Integer graduateSchoolView = 0;
	private Integer professionalView = 0;
	private Integer personalHomePageView = 0;

	public WytUserCard() {
	}

	/**
	 * Uses the given key as it is and leaves wytUser null, so the owner must be set separately.
	 */
	public WytUserCard(WytUserCardId id) {
		this.id = id;
	}

	public WytUserCardId getId() {
		return id;
	}

	public void setId(WytUserCardId id) {
		this.id = id;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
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

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBlood() {
		return blood;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public String getZzmm() {
		return zzmm;
	}

	public void setZzmm(String zzmm) {
		this.zzmm = zzmm;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public boolean isCertificateWork() {
		return certificateWork;
	}

	public void setCertificateWork(boolean certificateWork) {
		this.certificateWork = certificateWork;
	}

	public String getIdentityNumber() {
		return identityNumber;
	}

	public void setIdentityNumber(String identityNumber) {
		this.identityNumber = identityNumber;
	}

	public String getPostInDate() {
		return postInDate;
	}

	public void setPostInDate(String postInDate) {
		this.postInDate = postInDate;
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

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndroduce() {
		return indroduce;
	}

	public void setIndroduce(String indroduce) {
		this.indroduce = indroduce;
	}

	public String getMainProduct() {
		return mainProduct;
	}

	public void setMainProduct(String mainProduct) {
		this.mainProduct = mainProduct;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public String getPersonalHomePage() {
		return personalHomePage;
	}

	public void setPersonalHomePage(String personalHomePage) {
		this.personalHomePage = personalHomePage;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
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

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getDefaultPhoto() {
		return defaultPhoto;
	}

	public void setDefaultPhoto(String defaultPhoto) {
		this.defaultPhoto = defaultPhoto;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getMailUName() {
		return mailUName;
	}

	public void setMailUName(String mailUName) {
		this.mailUName = mailUName;
	}

	public String getMailPwd() {
		return mailPwd;
	}

	public void setMailPwd(String mailPwd) {
		this.mailPwd = mailPwd;
	}

	public Integer getSecret() {
		return secret;
	}

	public void setSecret(Integer secret) {
		this.secret = secret;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getTelView() {
		return telView;
	}

	public void setTelView(Integer telView) {
		this.telView = telView;
	}

	public Integer getMobileView() {
		return mobileView;
	}

	public void setMobileView(Integer mobileView) {
		this.mobileView = mobileView;
	}

	public Integer getEmailView() {
		return emailView;
	}

	public void setEmailView(Integer emailView) {
		this.emailView = emailView;
	}

	public Integer getFaxView() {
		return faxView;
	}

	public void setFaxView(Integer faxView) {
		this.faxView = faxView;
	}

	public Integer getDutyView() {
		return dutyView;
	}

	public void setDutyView(Integer dutyView) {
		this.dutyView = dutyView;
	}

	public Integer getEducationView() {
		return educationView;
	}

	public void setEducationView(Integer educationView) {
		this.educationView = educationView;
	}

	public Integer getGraduateSchoolView() {
		return graduateSchoolView;
	}

	public void setGraduateSchoolView(Integer graduateSchoolView) {
		this.graduateSchoolView = graduateSchoolView;
	}

	public Integer getProfessionalView() {
		return professionalView;
	}

	public void setProfessionalView(Integer professionalView) {
		this.professionalView = professionalView;
	}

	public Integer getPersonalHomePageView() {
		return personalHomePageView;
	}

	public void setPersonalHomePageView(Integer personalHomePageView) {
		this.personalHomePageView = personalHomePageView;
	}

	/**
	 * Delegates with 0 as id2, so the card's key is (userId, cardType, 0); for user 12 and card
	 * type 1 the key is (12, 1, 0).
	 */
	public WytUserCard(Integer userId, String trueName, Integer sex, Integer cardType) {
		this(userId, trueName, sex, cardType, 0);
	}

	/**
	 * Sets only the key, the owner, the name and the sex; every other field keeps its default, so
	 * the strings are null and the view flags are 0.
	 */
	public WytUserCard(Integer userId, String trueName, Integer sex, Integer cardType, Integer id2) {
		// Replaces the empty key created by the field initializer, which runs before this
		// constructor body.
		this.id = new WytUserCardId(userId, cardType, id2);
		// Built from the same userId as the key, so the card's owner and the user part of its key
		// agree.
		this.wytUser = new WytUser(userId);
		this.trueName = trueName;
		this.sex = sex;
	}
}
