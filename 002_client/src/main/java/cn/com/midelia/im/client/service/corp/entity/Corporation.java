/*
 * A corporation's record as a plain holder. It keeps code, name, sname and logo, and integer codes
 * for nature, registered capital, scale and category. It also keeps the register time as a string
 * and contact details: linkman, tel, mobile, email and address.
 */
package cn.com.midelia.im.client.service.corp.entity;

/**
 * 企业信息
 */
public class Corporation {

	/**
	 * No equals or hashCode is defined, so two objects with the same code still compare unequal
	 * with equals.
	 */
	private String code;
	private String name;
	private String sname;
	private String logo;
	/**
	 * These four Integer fields stay null until set, and their code values are not checked here.
	 */
	private Integer corpNature;
	private Integer corpRegisterCapital;
	private Integer corpScale;
	private Integer category;
	/**
	 * Kept as a string; no date format is parsed or checked.
	 */
	private String registerTime;
	private String linkman;
	private String tel;
	private String mobile;
	private String email;
	private String address;

	public Corporation() {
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

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public Integer getCorpNature() {
		return corpNature;
	}

	public void setCorpNature(Integer corpNature) {
		this.corpNature = corpNature;
	}

	public Integer getCorpRegisterCapital() {
		return corpRegisterCapital;
	}

	public void setCorpRegisterCapital(Integer corpRegisterCapital) {
		this.corpRegisterCapital = corpRegisterCapital;
	}

	public Integer getCorpScale() {
		return corpScale;
	}

	public void setCorpScale(Integer corpScale) {
		this.corpScale = corpScale;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
