/*
 * Binds a role of a corporation to its rights. It holds corpCode, roleId and all right IDs in one
 * string rather than a list, and nothing here splits or checks that string.
 */
package cn.com.midelia.im.client.service.corp.entity;

/**
 * 企业角色的权限;rightIds为逗号分隔的权限ID
 */
public class CorpRoleRight {

	private String corpCode;
	private Integer roleId;
	private String rightIds;

	public CorpRoleRight() {
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRightIds() {
		return rightIds;
	}

	public void setRightIds(String rightIds) {
		this.rightIds = rightIds;
	}
}
