/*
 * Holds one person in the organization structure. The parent code is set through an inherited
 * StructureOrg setter, and account, name, contact and role data are kept here. The same bean also
 * carries query fields (keywords, page number, page size and a pagination flag), so one object can
 * describe either a user record or a user search.
 */
package cn.com.midelia.im.client.service.structure.entity;

/**
 * 组织结构人员
 */
public class StructureUser extends StructureOrg {

	/**
	 * If this class is serialized, a fixed value keeps its stream id the same while fields are
	 * added; changing it makes earlier serialized forms incompatible.
	 */
	private static final long serialVersionUID = 931382699750038492L;

	private String account;
	private String password;
	private String trueName;
	private String sex;
	private String birthday;
	private String duty;
	private String dept;
	private String email;
	private String mobile;
	private String telPhone;
	/**
	 * Role ids and role names are two separate arrays; nothing here keeps them the same length or
	 * in the same order.
	 */
	private Integer[] roleIds;
	private String[] roleNames;
	private String keywords;
	/**
	 * Spelled pageNO, so its accessors are getPageNO and setPageNO, unlike pageNo in
	 * StructureCircleSearch.
	 */
	private Integer pageNO;
	private Integer pageSize;
	/**
	 * Primitive, so it stays false unless setPagination(true) is called.
	 */
	private boolean pagination;

	public StructureUser() {
	}

	/**
	 * Sets the parent code and the three given fields only; nothing here sets the inherited code,
	 * and every other field here keeps its default (null, or false for pagination).
	 */
	public StructureUser(String parentCode, String account, String trueName, String sex) {
		setParentCode(parentCode);
		this.account = account;
		this.trueName = trueName;
		this.sex = sex;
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

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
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

	public String[] getRoleNames() {
		return roleNames;
	}

	public void setRoleNames(String[] roleNames) {
		this.roleNames = roleNames;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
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

	public boolean isPagination() {
		return pagination;
	}

	public void setPagination(boolean pagination) {
		this.pagination = pagination;
	}
}
