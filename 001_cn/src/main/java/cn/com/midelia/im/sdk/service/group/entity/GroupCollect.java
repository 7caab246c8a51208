/*
 * Mutable request holder for collecting groups, with a user identity, a group identity chosen by
 * gflag, and paging values.
 */
package cn.com.midelia.im.sdk.service.group.entity;

/**
 * 收藏群;gflag:0按群编号groupId,1按群号groupNumber
 */
public class GroupCollect {

	/**
	 * Both userId and loginName can be set at once, and no field here decides which one is used.
	 */
	private Integer userId;
	private String loginName;
	/**
	 * gflag picks between groupId and groupNumber, but setting it clears neither.
	 */
	private Integer gflag;
	private Integer groupId;
	private Integer groupNumber;
	/**
	 * pageNo and pageSize stay null until set, and nothing here supplies defaults or rejects zero
	 * or negative values.
	 */
	private Integer pageNo;
	private Integer pageSize;

	public GroupCollect() {
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Integer getGflag() {
		return gflag;
	}

	public void setGflag(Integer gflag) {
		this.gflag = gflag;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(Integer groupNumber) {
		this.groupNumber = groupNumber;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
