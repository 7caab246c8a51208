/*
 * Mutable serializable bean that carries one company's profile: identity and names, contact and
 * address fields, classification enums, related level, industry and creator objects, a list of
 * corp users, dates and several counters. Each constructor fills only a subset of the fields. The
 * rest keep their initializers (enabled true, the four Integer counters 0, an empty user list) or
 * Java's defaults (null, false, 0L). Accessors read and write fields directly with no checks or
 * copying, so every holder of the same instance sees any change.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.enumtype.CorpNature;
import cn.com.midelia.wyt.model.po.enumtype.CorpRegisterCapital;
import cn.com.midelia.wyt.model.po.enumtype.CorpScale;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 企业信息基类
 */
public class WytCorpInfoBase implements Serializable {

	private static final long serialVersionUID = 829779000416400904L;

	private Integer id;
	private String corpCode;
	private String corpName;
	private String shortName;
	private String account;
	private String logo;
	/**
	 * level, industry and wytUser hold whole objects rather than ids. Only the constructor that
	 * takes an Integer industry builds one of them itself.
	 */
	private WytCorpLevel level;
	private WytBaseIndustry industry;
	private WytUser wytUser; //创建者
	/**
	 * Starts as an empty ArrayList, so callers can add to it without a null check. setWytCorpUsers
	 * can still replace it with any list, null included.
	 */
	private List<WytCorpUser> wytCorpUsers = new ArrayList<WytCorpUser>();
	private CorpNature corpNature;
	private CorpScale corpScale;
	private CorpRegisterCapital corpRegisterCapital;
	private String adddress;
	private String country;
	private String province;
	private String city;
	private String district;
	/**
	 * The name strings province, city and district are stored apart from these ids. Nothing in
	 * this class keeps a name and its id in step.
	 */
	private Integer provinceId;
	private Integer cityId;
	private Integer districtId;
	private String legal;
	private String contact;
	private String tel;
	private String mobile;
	private String fax;
	private String email;
	private String postcode;
	private String introduce;
	private String mainProduct;
	private String shopUrl;
	private String market; //所属市场
	private String URL;
	private Date registeredTime;
	private Date regTime;
	private Date endTime;
	/**
	 * Defaults to true. The seven-argument constructor overwrites it with whatever is passed, null
	 * included. The longer constructors leave it true.
	 */
	private Boolean enabled = true;
	/**
	 * Primitive, so it reads false until set and can never be null, unlike enabled.
	 */
	private boolean liang;
	/**
	 * These four counters start at 0 rather than null, so unboxing them on a freshly built
	 * instance does not throw. A setter can still store null.
	 */
	private Integer structureVersion = 0;
	private Integer appsVersion = 0;
	private Integer pcAppsVersion = 0;
	private Integer materialPerfectDegree = 0;
	/**
	 * Primitive longs that are 0 on a new instance. The class applies no rule linking lft and rgt.
	 */
	private long lft;
	private long rgt;

	public WytCorpInfoBase() {
	}

	/**
	 * Minimal form that sets the three related objects, both names, the registration date and
	 * enabled. Every address and contact field stays null.
	 */
	public WytCorpInfoBase(WytCorpLevel level, WytBaseIndustry industry, WytUser wytUser, String corpName, String shortName, Date registeredTime, Boolean enabled) {
		this.level = level;
		this.industry = industry;
		this.wytUser = wytUser;
		this.corpName = corpName;
		this.shortName = shortName;
		this.registeredTime = registeredTime;
		this.enabled = enabled;
	}

	/**
	 * Address-and-contact form. mobile, district, the three region ids, introduce and URL are not
	 * among its parameters, so they stay null.
	 */
	public WytCorpInfoBase(WytCorpLevel level, WytBaseIndustry industry, WytUser wytUser, String corpName, String shortName, String adddress, String country, String province, String city, String legal, String contact, String tel, String fax, String email, String postcode) {
		this.level = level;
		this.industry = industry;
		this.wytUser = wytUser;
		this.corpName = corpName;
		this.shortName = shortName;
		this.adddress = adddress;
		this.country = country;
		this.province = province;
		this.city = city;
		this.legal = legal;
		this.contact = contact;
		this.tel = tel;
		this.fax = fax;
		this.email = email;
		this.postcode = postcode;
	}

	/**
	 * Takes the fifteen-argument form's values plus introduce and URL, assigned field by field
	 * rather than by delegating. Any change to one of these constructors has to be repeated in the
	 * other.
	 */
	public WytCorpInfoBase(WytCorpLevel level, WytBaseIndustry industry, WytUser wytUser, String corpName, String shortName, String adddress, String country, String province, String city, String legal, String contact, String tel, String fax, String email, String postcode, String introduce, String URL) {
		this.level = level;
		this.industry = industry;
		this.wytUser = wytUser;
		this.corpName = corpName;
		this.shortName = shortName;
		this.adddress = adddress;
		this.country = country;
		this.province = province;
		this.city = city;
		this.legal = legal;
		this.contact = contact;
		this.tel = tel;
		this.fax = fax;
		this.email = email;
		this.postcode = postcode;
		this.introduce = introduce;
		this.URL = URL;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public WytCorpLevel getLevel() {
		return level;
	}

	public void setLevel(WytCorpLevel level) {
		this.level = level;
	}

	public WytBaseIndustry getIndustry() {
		return industry;
	}

	public void setIndustry(WytBaseIndustry industry) {
		this.industry = industry;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	/**
	 * Returns the live list, so adding or removing through it changes this object.
	 */
	public List<WytCorpUser> getWytCorpUsers() {
		return wytCorpUsers;
	}

	public void setWytCorpUsers(List<WytCorpUser> wytCorpUsers) {
		this.wytCorpUsers = wytCorpUsers;
	}

	public CorpNature getCorpNature() {
		return corpNature;
	}

	public void setCorpNature(CorpNature corpNature) {
		this.corpNature = corpNature;
	}

	public CorpScale getCorpScale() {
		return corpScale;
	}

	public void setCorpScale(CorpScale corpScale) {
		this.corpScale = corpScale;
	}

	public CorpRegisterCapital getCorpRegisterCapital() {
		return corpRegisterCapital;
	}

	public void setCorpRegisterCapital(CorpRegisterCapital corpRegisterCapital) {
		this.corpRegisterCapital = corpRegisterCapital;
	}

	public String getAdddress() {
		return adddress;
	}

	public void setAdddress(String adddress) {
		this.adddress = adddress;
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

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public Integer getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Integer districtId) {
		this.districtId = districtId;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getMainProduct() {
		return mainProduct;
	}

	public void setMainProduct(String mainProduct) {
		this.mainProduct = mainProduct;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public Date getRegisteredTime() {
		return registeredTime;
	}

	public void setRegisteredTime(Date registeredTime) {
		this.registeredTime = registeredTime;
	}

	public Date getRegTime() {
		return regTime;
	}

	public void setRegTime(Date regTime) {
		this.regTime = regTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Can return null after setEnabled(null), or when the seven-argument constructor received
	 * null. Callers that unbox it to boolean need a null check first.
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isLiang() {
		return liang;
	}

	public void setLiang(boolean liang) {
		this.liang = liang;
	}

	public Integer getStructureVersion() {
		return structureVersion;
	}

	public void setStructureVersion(Integer structureVersion) {
		this.structureVersion = structureVersion;
	}

	public Integer getAppsVersion() {
		return appsVersion;
	}

	public void setAppsVersion(Integer appsVersion) {
		this.appsVersion = appsVersion;
	}

	public Integer getPcAppsVersion() {
		return pcAppsVersion;
	}

	public void setPcAppsVersion(Integer pcAppsVersion) {
		this.pcAppsVersion = pcAppsVersion;
	}

	public Integer getMaterialPerfectDegree() {
		return materialPerfectDegree;
	}

	public void setMaterialPerfectDegree(Integer materialPerfectDegree) {
		this.materialPerfectDegree = materialPerfectDegree;
	}

	public long getLft() {
		return lft;
	}

	public void setLft(long lft) {
		this.lft = lft;
	}

	public long getRgt() {
		return rgt;
	}

	public void setRgt(long rgt) {
		this.rgt = rgt;
	}

	/**
	 * Takes the industry as an Integer id instead of an object. It delegates to the
	 * fifteen-argument constructor with a null industry, cast to match that constructor's
	 * WytBaseIndustry parameter. It then replaces the field with a new WytBaseIndustry whose only
	 * set value is the id, and sets introduce, which the delegate does not take. Even a null id
	 * yields a non-null industry object that holds null. URL stays null.
	 */
	public WytCorpInfoBase(WytCorpLevel level, Integer industry, WytUser wytUser, String corpName, String shortName,
			String adddress, String country, String province, String city, String legal, String contact, String tel,
			String fax, String email, String postcode, String introduce) {
		this(level, (WytBaseIndustry) null, wytUser, corpName, shortName, adddress, country, province, city, legal,
				contact, tel, fax, email, postcode);
		// This must come after the this(...) call, which Java requires to be first. Placing it
		// here overwrites the null passed above.
		this.industry = new WytBaseIndustry();
		this.industry.setId(industry);
		this.introduce = introduce;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}
}
