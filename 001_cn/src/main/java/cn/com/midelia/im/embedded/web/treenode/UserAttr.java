/*
 * Mutable attribute set for one employee tree node. It holds the node's id, rel and types, the
 * employee's personal and contact details, the department code and name, and parallel arrays of
 * role ids and role names. All fields start null and are stored exactly as given.
 */
package cn.com.midelia.im.embedded.web.treenode;

/**
 * 员工节点属性
 */
public class UserAttr {

	private String id;
	private String rel;
	private String types;
	private String trueName;
	private String sex;
	private String birthday;
	/**
	 * branchsCode and branchsName are set independently, so nothing here keeps them pointing at
	 * the same department.
	 */
	private String branchsCode;
	private String branchsName;
	private String duty;
	private String email;
	private String telPhone;
	private String mobile;
	/**
	 * roleIds and roleNames are separate arrays with no link between their lengths or order; code
	 * that pairs them by index must fill both the same way. Both setters store the caller's array
	 * reference.
	 */
	private Integer[] roleIds;
	private String[] roleNames;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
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

	public String getBranchsCode() {
		return branchsCode;
	}

	public void setBranchsCode(String branchsCode) {
		this.branchsCode = branchsCode;
	}

	public String getBranchsName() {
		return branchsName;
	}

	public void setBranchsName(String branchsName) {
		this.branchsName = branchsName;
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

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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
}
