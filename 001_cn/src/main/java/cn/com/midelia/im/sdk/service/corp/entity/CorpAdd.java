/*
 * Holds everything needed to create an enterprise: the creator, chosen under cflag by loginName,
 * uid or loginNumber, and the enterprise's own details. Every field is set independently except
 * uid, whose setter also changes cflag; the other identity setters leave cflag untouched, so a
 * caller choosing login name or IM number must call setCflag too. Object fields start null and
 * enable starts false.
 */
package cn.com.midelia.im.sdk.service.corp.entity;

/**
 * 添加企业;cflag/loginName/uid/loginNumber指定企业创建者(cflag:0按登录名,1按编号,2按IM号); setUid 即按编号(cflag 1)
 */
public class CorpAdd {

	/**
	 * Selects which creator field counts; null until set unless setUid has run.
	 */
	private Integer cflag;
	private String loginName;
	private Integer uid;
	private String loginNumber;
	private String corpName;
	private String corpSName;
	/**
	 * corpCode is supplied by the caller, not generated here.
	 */
	private String corpCode;
	/**
	 * level and industry are plain Integer codes with no range check in this class.
	 */
	private Integer level;
	private Integer industry;
	private String country;
	private String province;
	private String district;
	private String city;
	private String account;
	/**
	 * Primitive boolean, so an unset value reads as false rather than null, unlike the Integer
	 * fields.
	 */
	private boolean enable;
	/**
	 * Times are kept as plain strings; no format is parsed or checked here.
	 */
	private String openTime;
	private String closeTime;
	private String address;
	private String legal;
	private String contact;
	private String tel;
	private String mainProduct;
	private String fax;
	private String email;
	private String postcode;
	private String intro;
	private String shopUrl;

	public CorpAdd() {
	}

	public Integer getCflag() {
		return cflag;
	}

	public void setCflag(Integer cflag) {
		this.cflag = cflag;
	}

	public String getLoginName() {
		return loginName;
	}

	/**
	 * Does not touch cflag, unlike setUid.
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Integer getUid() {
		return uid;
	}

	/**
	 * Order matters: calling setUid after setCflag(0) switches the creator lookup to uid, while
	 * setCflag(0) after setUid switches it back, leaving uid set while cflag says 0.
	 */
	public void setUid(Integer uid) {
		this.uid = uid;
		this.cflag = 1;
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	/**
	 * Storing an IM number does not set cflag to 2; call setCflag(2) as well.
	 */
	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpSName() {
		return corpSName;
	}

	public void setCorpSName(String corpSName) {
		this.corpSName = corpSName;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getIndustry() {
		return industry;
	}

	public void setIndustry(Integer industry) {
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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Passing false here and never calling it give the same state.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLegal() {
		return legal;
	}

	public void setLegal(String legal) {
		this.legal = legal;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMainProduct() {
		return mainProduct;
	}

	public void setMainProduct(String mainProduct) {
		this.mainProduct = mainProduct;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
}
