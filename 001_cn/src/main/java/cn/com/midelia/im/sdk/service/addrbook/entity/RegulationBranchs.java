/*
 * Holds the values for moving department bcode under parent pcode inside one enterprise, picked by
 * corpCode or corpId; unlike ArrowBranchs it has no flag, so nothing in this class says which of
 * the two enterprise keys is meant.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

/**
 * 调整部门bcode的上级部门为pcode
 */
public class RegulationBranchs {

	private String corpCode;
	private Integer corpId;
	private String bcode;
	private String pcode;

	public RegulationBranchs() {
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

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
