/*
 * Holds one relation from a user to another user: both IDs, a group number for each side and a
 * remark.
 */
package cn.com.midelia.im.cluster.cache.user;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

public class UserRelation extends BaseDto{
	private static final long serialVersionUID = 1646664196110851371L;
	
	private Integer userID;
	private Integer otherID;
	/**
	 * Both group fields start at 0 rather than null, whichever constructor is used.
	 */
	private Integer userSelfGroup = 0;
	private Integer otherSelfGroup = 0;
	private String remark;
	
	public UserRelation()
	{		
	}
	
	/**
	 * Sets only the two IDs. The groups stay 0 and the remark stays null.
	 */
	public UserRelation(Integer userID, Integer otherID) {
		this.userID = userID;
		this.otherID = otherID;
	}
	
	public Integer getUserID() {
		return userID;
	}
	public void setUserID(Integer userID) {
		this.userID = userID;
	}
	
	public Integer getUserSelfGroup() {
		return userSelfGroup;
	}

	

	public void setUserSelfGroup(Integer userSelfGroup) {
		this.userSelfGroup = userSelfGroup;
	}

	public Integer getOtherSelfGroup() {
		return otherSelfGroup;
	}

	public void setOtherSelfGroup(Integer otherSelfGroup) {
		this.otherSelfGroup = otherSelfGroup;
	}

	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getOtherID() {
		return otherID;
	}
	public void setOtherID(Integer otherID) {
		this.otherID = otherID;
	}
}
