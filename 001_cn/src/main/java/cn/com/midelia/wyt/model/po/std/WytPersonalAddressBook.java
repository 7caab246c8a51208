/*
 * Holds one entry of a user's personal address book: the owner's user id, a name, number, company,
 * address, email, head image url and remarks, plus a branch id and a position. Every field is a
 * nullable wrapper or String with no default, and the user and branch are held as bare ids rather
 * than linked objects.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 个人通讯录
 */
public class WytPersonalAddressBook implements Serializable {

	private static final long serialVersionUID = 989124600544598362L;

	private Integer id;
	/**
	 * Bare Integer id, unlike WytPhoneBook, which links a whole WytUser object.
	 */
	private Integer userId;
	private String userName;
	/**
	 * Kept as a String, so leading zeros and symbols survive; nothing here checks its format.
	 */
	private String number;
	private String company;
	private String address;
	private String email;
	private String headUrl;
	private String remarks;
	private Integer branchId;
	/**
	 * Nullable Integer; no ordering or range is enforced in this class.
	 */
	private Integer pos;

	public WytPersonalAddressBook() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public Integer getPos() {
		return pos;
	}

	public void setPos(Integer pos) {
		this.pos = pos;
	}
}
