/*
 * Holds the enterprise whose address book is synced to clients; the two one-argument constructors
 * set flag to match the key they take.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

/**
 * 同步企业通讯录到客户端;flag:0按corpId,1按corpCode
 */
public class SyncToClient {

	private Integer flag;
	private String corpCode;
	private Integer corpId;

	public SyncToClient() {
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

	/**
	 * For example, new SyncToClient(5) gives flag 0 and corpId 5, leaving corpCode null.
	 */
	public SyncToClient(Integer corpId) {
		this.flag = 0;
		this.corpId = corpId;
	}

	public SyncToClient(String corpCode) {
		this.flag = 1;
		this.corpCode = corpCode;
	}
}
