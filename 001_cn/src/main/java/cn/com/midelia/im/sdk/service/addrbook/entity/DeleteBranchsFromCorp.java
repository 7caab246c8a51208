/*
 * Holds the enterprise, by corpCode or corpId, and the department code bcode of a department to
 * delete; all three start null and nothing checks which enterprise key is set.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

/**
 * 从企业删除部门
 */
public class DeleteBranchsFromCorp {

	private String corpCode;
	private Integer corpId;
	private String bcode;

	public DeleteBranchsFromCorp() {
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public String getBcode() {
		return bcode;
	}

	public void setBcode(String bcode) {
		this.bcode = bcode;
	}
}
