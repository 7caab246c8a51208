/*
 * Extends WytUserDto with a user id, a branch id, a keyword string and three boolean flags, each
 * reached through a plain getter and setter with no checks or derived values.
 */
package cn.com.midelia.wyt.dto.corp;

import cn.com.midelia.wyt.dto.sys.WytUserDto;

/**
 * 企业员工管理的表单与查询条件
 */
public class CorpUserDto extends WytUserDto {

	private static final long serialVersionUID = 1L;

	/**
	 * The two ids are Integer, so an unset id stays null rather than 0 and must be null-checked
	 * before unboxing.
	 */
	private Integer userId;
	private Integer branchsId;
	/**
	 * The three flags are primitive, so a form that omits them leaves them false.
	 */
	private boolean retrieveCondition;
	private boolean online;
	private String searchKeywords;
	private boolean nameSyncCard;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getBranchsId() {
		return branchsId;
	}

	public void setBranchsId(Integer branchsId) {
		this.branchsId = branchsId;
	}

	public boolean isRetrieveCondition() {
		return retrieveCondition;
	}

	public void setRetrieveCondition(boolean retrieveCondition) {
		this.retrieveCondition = retrieveCondition;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public String getSearchKeywords() {
		return searchKeywords;
	}

	public void setSearchKeywords(String searchKeywords) {
		this.searchKeywords = searchKeywords;
	}

	public boolean isNameSyncCard() {
		return nameSyncCard;
	}

	public void setNameSyncCard(boolean nameSyncCard) {
		this.nameSyncCard = nameSyncCard;
	}
}
