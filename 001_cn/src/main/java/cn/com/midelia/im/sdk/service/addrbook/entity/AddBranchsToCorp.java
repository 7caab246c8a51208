/*
 * Plain holder of the values for adding a department to an enterprise; either corpCode or corpId
 * picks the enterprise, and nothing here checks that one of them is set. Fields start as null, so
 * unset Integer and String values stay null rather than 0 or empty.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

/**
 * 向企业添加部门(corpCode或corpId指定企业)
 */
public class AddBranchsToCorp {

	private String corpCode;
	private Integer corpId;
	private String pcode;
	private String bcode;
	private String bname;
	private String sname;

	public AddBranchsToCorp() {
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

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getBcode() {
		return bcode;
	}

	public void setBcode(String bcode) {
		this.bcode = bcode;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}
}
