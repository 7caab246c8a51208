/*
 * Holds the values for adding people to department bcode of an enterprise picked by corpCode or
 * corpId. flag tells which of the three arrays names the people; no setter keeps flag and the
 * arrays in step, so a caller must set flag to match the filled array.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

/**
 * 人员加入部门; flag:0按登录名loginName,1按编号uid,2按IM号loginNumber
 */
public class AddrBookAdd {

	private String corpCode;
	private Integer corpId;
	private String bcode;
	private Integer flag;
	/**
	 * Arrays are stored by reference, not copied, so later changes by the caller show through.
	 */
	private String[] loginName;
	private Integer[] uid;
	private String[] loginNumber;

	public AddrBookAdd() {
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

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String[] getLoginName() {
		return loginName;
	}

	public void setLoginName(String[] loginName) {
		this.loginName = loginName;
	}

	public Integer[] getUid() {
		return uid;
	}

	public void setUid(Integer[] uid) {
		this.uid = uid;
	}

	public String[] getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String[] loginNumber) {
		this.loginNumber = loginNumber;
	}
}
