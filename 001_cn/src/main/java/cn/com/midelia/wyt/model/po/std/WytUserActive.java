/*
 * Holds a registration that is waiting for activation: login and personal fields, address fields,
 * optional company fields, an activation key and state flags. Apart from its field defaults, it is
 * a plain bean with getters and setters.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;

/**
 * 待激活的注册信息
 */
public class WytUserActive implements Serializable {

	private static final long serialVersionUID = 298702046252704662L;

	private Integer id;
	private String email;
	/**
	 * Stored exactly as given; this class does no hashing or checking on it.
	 */
	private String password;
	private String displayName;
	private Integer sex;
	/**
	 * A java.util.Date that is stored and returned by reference, like verifyTime.
	 */
	private Date gregorianBirth;
	private String currentAddressProvince;
	private String currentAddressDistrict;
	private String currentAddressCity;
	/**
	 * These are primitive booleans, so corpUser and actived read false until set and can never be
	 * null, unlike the Integer fields around them.
	 */
	private boolean corpUser;
	private String corpName;
	private String shortName;
	private String tel;
	private String mobile;
	private String product;
	private String activeKey;
	private boolean actived;
	/**
	 * Starts at 0, and this class gives the status numbers no meaning.
	 */
	private Integer status = 0;
	/**
	 * Set to the moment the object is constructed, so a new registration carries its creation time
	 * even if setVerifyTime is never called; the getter returns this same Date, so changing the
	 * returned value changes the record.
	 */
	private Date verifyTime = new Date();

	public WytUserActive() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Date getGregorianBirth() {
		return gregorianBirth;
	}

	public void setGregorianBirth(Date gregorianBirth) {
		this.gregorianBirth = gregorianBirth;
	}

	public String getCurrentAddressProvince() {
		return currentAddressProvince;
	}

	public void setCurrentAddressProvince(String currentAddressProvince) {
		this.currentAddressProvince = currentAddressProvince;
	}

	public String getCurrentAddressDistrict() {
		return currentAddressDistrict;
	}

	public void setCurrentAddressDistrict(String currentAddressDistrict) {
		this.currentAddressDistrict = currentAddressDistrict;
	}

	public String getCurrentAddressCity() {
		return currentAddressCity;
	}

	public void setCurrentAddressCity(String currentAddressCity) {
		this.currentAddressCity = currentAddressCity;
	}

	public boolean isCorpUser() {
		return corpUser;
	}

	public void setCorpUser(boolean corpUser) {
		this.corpUser = corpUser;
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

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getActiveKey() {
		return activeKey;
	}

	public void setActiveKey(String activeKey) {
		this.activeKey = activeKey;
	}

	public boolean isActived() {
		return actived;
	}

	public void setActived(boolean actived) {
		this.actived = actived;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getVerifyTime() {
		return verifyTime;
	}

	public void setVerifyTime(Date verifyTime) {
		this.verifyTime = verifyTime;
	}
}
