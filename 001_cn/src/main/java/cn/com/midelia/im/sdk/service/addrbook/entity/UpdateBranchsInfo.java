/*
 * Holds new bname and sname values for a department, plus the keys that find it; flag picks which
 * keys count, and the others may stay null.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

/**
 * 更新部门信息;flag:0按部门编号branchId,1按corpId+部门代码bcode,2按corpCode+部门代码bcode
 */
public class UpdateBranchsInfo {

	/**
	 * No setter changes flag, so setting branchId alone still leaves flag null until setFlag is
	 * called. Nothing checks that the keys chosen by flag are set.
	 */
	private Integer flag;
	private String corpCode;
	private Integer corpId;
	private String bcode;
	private Integer branchId;
	private String bname;
	private String sname;

	public UpdateBranchsInfo() {
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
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

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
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
