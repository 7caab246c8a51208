/*
 * Plain bean carrying card fields between layers: cid, plan id, display name, content and the
 * syncAll flag, with getters and setters only.
 */
package cn.com.midelia.csm.dto;

public class CustomerServiceCardDto {

	private Integer cid;
	private Integer planId;
	private String displayName;
	private String content;
	/**
	 * A primitive, so it reads false until set, while the other fields read null.
	 */
	private boolean syncAll;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public Integer getPlanId() {
		return planId;
	}

	public void setPlanId(Integer planId) {
		this.planId = planId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isSyncAll() {
		return syncAll;
	}

	public void setSyncAll(boolean syncAll) {
		this.syncAll = syncAll;
	}

}
