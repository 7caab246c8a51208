/*
 * Mutable form bean holding one user's card: the identity fields userId and user_UserName, a
 * numeric cardType and a set of text fields, all stored and returned exactly as set, with no
 * validation or trimming.
 */
package cn.com.midelia.wyt.dto;

/**
 * 生活信息(名片)修改表单
 */
public class WytUserCardDto {

	/**
	 * userId and cardType are boxed, so an unset value is null rather than 0 and must be checked
	 * before unboxing.
	 */
	private Integer userId;
	/**
	 * The underscore is part of the property name, so its accessors are getUser_UserName and
	 * setUser_UserName.
	 */
	private String user_UserName;
	private Integer cardType;
	private String name;
	private String englishName;
	private String mainProduct;
	private String bumen;
	private String zhiwei;
	private String tel;
	/**
	 * mobile and email are kept as raw text; nothing in this class checks their format.
	 */
	private String mobile;
	private String education;
	private String selfdomName;
	private String professional;
	private String personalHomePage;
	private String graduate;
	private String email;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUser_UserName() {
		return user_UserName;
	}

	public void setUser_UserName(String user_UserName) {
		this.user_UserName = user_UserName;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getMainProduct() {
		return mainProduct;
	}

	public void setMainProduct(String mainProduct) {
		this.mainProduct = mainProduct;
	}

	public String getBumen() {
		return bumen;
	}

	public void setBumen(String bumen) {
		this.bumen = bumen;
	}

	public String getZhiwei() {
		return zhiwei;
	}

	public void setZhiwei(String zhiwei) {
		this.zhiwei = zhiwei;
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

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getSelfdomName() {
		return selfdomName;
	}

	public void setSelfdomName(String selfdomName) {
		this.selfdomName = selfdomName;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getPersonalHomePage() {
		return personalHomePage;
	}

	public void setPersonalHomePage(String personalHomePage) {
		this.personalHomePage = personalHomePage;
	}

	public String getGraduate() {
		return graduate;
	}

	public void setGraduate(String graduate) {
		this.graduate = graduate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
