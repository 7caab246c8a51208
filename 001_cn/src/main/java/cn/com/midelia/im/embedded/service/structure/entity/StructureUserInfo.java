/*
 * Mutable holder for one employee's fields (parentCode, account, password, personal and contact
 * details, roleIds, sendMail), plus query fields (pagination, pageNO, pageSize, keywords). Only
 * password and pagination have non-default starting values; every other object field starts null.
 */
package cn.com.midelia.im.embedded.service.structure.entity;

/**
 * 组织结构员工; 也是企业员工列表的查询条件(pagination 为 false 时不分页)
 */
public class StructureUserInfo {

	private String parentCode;
	private String account;
	/**
	 * Starts as an empty string rather than null, so getPassword returns "" when no password was
	 * ever set.
	 */
	private String password = "";
	private String trueName;
	private String sex;
	private String birthday;
	private String duty;
	private String email;
	private String mobile;
	private String telPhone;
	/**
	 * The setter stores the caller's array reference itself, so later changes to that array show
	 * up here; the array may also be null.
	 */
	private Integer[] roleIds;
	/**
	 * Primitive boolean, so it reads false unless setSendMail(true) is called.
	 */
	private boolean sendMail;
	/**
	 * Starts true, so a query built from this object is paged unless setPagination(false) is
	 * called.
	 */
	private boolean pagination = true;
	/**
	 * pageNO and pageSize are Integers that start null; nothing here checks that they are set or
	 * positive.
	 */
	private Integer pageNO;
	private Integer pageSize;
	private String keywords;

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public Integer[] getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(Integer[] roleIds) {
		this.roleIds = roleIds;
	}

	public boolean isSendMail() {
		return sendMail;
	}

	public void setSendMail(boolean sendMail) {
		this.sendMail = sendMail;
	}

	public boolean isPagination() {
		return pagination;
	}

	public void setPagination(boolean pagination) {
		this.pagination = pagination;
	}

	public Integer getPageNO() {
		return pageNO;
	}

	public void setPageNO(Integer pageNO) {
		this.pageNO = pageNO;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
}
