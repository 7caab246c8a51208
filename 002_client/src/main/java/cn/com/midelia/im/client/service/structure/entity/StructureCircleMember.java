/*
 * Serves as two kinds of bean. One is a request naming a corp, a circle id and the member accounts
 * to assign or remove. The other is one member row of a query result, with account, real name,
 * duty, branch and head image URL. Each constructor fills only its own group of fields and leaves
 * the other group null, so a reader should check which group is set.
 */
package cn.com.midelia.im.client.service.structure.entity;

/**
 * 圈子成员:分配/移除的帐号,或查询结果中的一个成员
 */
public class StructureCircleMember {

	private String corpCode;
	private Integer circleId;
	/**
	 * Kept as the caller's array, not a copy; changing that array afterwards changes what
	 * getMembers returns.
	 */
	private String[] members;
	private String account;
	private String trueName;
	private String duty;
	private String branch;
	private String headurl;

	public StructureCircleMember() {
	}

	public StructureCircleMember(String corpCode, Integer circleId, String[] members) {
		this.corpCode = corpCode;
		this.circleId = circleId;
		this.members = members;
	}

	public StructureCircleMember(String account, String trueName, String duty, String branch, String headurl) {
		this.account = account;
		this.trueName = trueName;
		this.duty = duty;
		this.branch = branch;
		this.headurl = headurl;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public Integer getCircleId() {
		return circleId;
	}

	public void setCircleId(Integer circleId) {
		this.circleId = circleId;
	}

	public String[] getMembers() {
		return members;
	}

	public void setMembers(String[] members) {
		this.members = members;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
}
