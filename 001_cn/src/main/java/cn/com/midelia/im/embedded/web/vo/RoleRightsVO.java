/*
 * Request holder for role permission changes. roleId names the role, while rights and accounts are
 * kept as raw comma-separated Strings; pageNo and pageSize page the listings. No splitting or
 * checking of the lists happens here.
 */
package cn.com.midelia.im.embedded.web.vo;

/**
 * 企业角色权限VO
 */
public class RoleRightsVO {

	private Integer roleId;
	// 以逗号分隔的权限id
	private String rights;
	// 以逗号分隔的帐号
	private String accounts;
	private Integer pageNo;
	private Integer pageSize;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRights() {
		return rights;
	}

	public void setRights(String rights) {
		this.rights = rights;
	}

	public String getAccounts() {
		return accounts;
	}

	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
