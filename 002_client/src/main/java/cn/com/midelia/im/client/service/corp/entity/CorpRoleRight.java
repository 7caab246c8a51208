package cn.com.midelia.im.client.service.corp.entity;

/**
 * 企业角色的权限
 */
public class CorpRoleRight {

	private String corpCode;
	private Integer roleId;
	private Integer[] rightIds;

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

	public Integer[] getRightIds() {
		return rightIds;
	}

	public void setRightIds(Integer[] rightIds) {
		this.rightIds = rightIds;
	}
}
