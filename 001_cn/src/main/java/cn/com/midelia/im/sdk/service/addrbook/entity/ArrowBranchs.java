/*
 * Holds the values for moving a department, with the direction handed to the Arrow superclass
 * constructor. flag must be set by hand, since no constructor or setter derives it from which
 * enterprise key is filled.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

/**
 * 移动部门;flag:0按corpId,1按corpCode
 */
public class ArrowBranchs extends Arrow {

	private Integer flag;
	private String corpCode;
	private Integer corpId;
	private String bcode;
	private String pcode;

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

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	/**
	 * There is no no-argument constructor, so every instance needs a direction.
	 */
	public ArrowBranchs(String direction) {
		super(direction);
	}
}
