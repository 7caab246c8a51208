/*
 * Mutable record of one enterprise: identity fields (id, code, name, sname, account), a count in
 * mcount, numeric classification fields (corpNature, category, corpScale, corpRegisterCapital),
 * and contact details. Every accessor passes its value through unchanged with no checks, so any
 * field may be null until it is set.
 */
package cn.com.midelia.im.embedded.service.corp.entity;

/**
 * 企业信息
 */
public class CorpInfo {

	private Integer id;
	private String code;
	private String name;
	private String sname;
	private String account;
	/**
	 * mcount is an Integer, so it is null until set; unboxing an unset mcount into an int throws
	 * NullPointerException.
	 */
	private Integer mcount;
	private Integer corpNature;
	private Integer category;
	private Integer corpScale;
	private Integer corpRegisterCapital;
	/**
	 * Kept as a plain String rather than a date type, and no format is checked here.
	 */
	private String registerTime;
	private String linkman;
	private String areaCode;
	private String phoneNumber;
	private String mobile;
	private String email;
	private String address;

	/**
	 * Leaves every field null; suits code that builds the object empty and fills it through the
	 * setters.
	 */
	public CorpInfo() {
	}

	/**
	 * Sets only the six identity fields; corpNature through address stay null and must be set
	 * separately through their setters.
	 */
	public CorpInfo(Integer id, String code, String name, String sname, String account, Integer mcount) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.sname = sname;
		this.account = account;
		this.mcount = mcount;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Integer getMcount() {
		return mcount;
	}

	public void setMcount(Integer mcount) {
		this.mcount = mcount;
	}

	public Integer getCorpNature() {
		return corpNature;
	}

	public void setCorpNature(Integer corpNature) {
		this.corpNature = corpNature;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public Integer getCorpScale() {
		return corpScale;
	}

	public void setCorpScale(Integer corpScale) {
		this.corpScale = corpScale;
	}

	public Integer getCorpRegisterCapital() {
		return corpRegisterCapital;
	}

	public void setCorpRegisterCapital(Integer corpRegisterCapital) {
		this.corpRegisterCapital = corpRegisterCapital;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
