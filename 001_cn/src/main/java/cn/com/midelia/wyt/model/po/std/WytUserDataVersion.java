/*
 * Holds per-user version counters, one for each category of user data, such as basic info, profile
 * card, work card, friend relations, group lists, remarks, level and address book. Every counter
 * starts at 0. Most setters ignore null so that an existing value survives, but the level and
 * address-book setters assign whatever they receive.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytUserDataVersion implements Serializable {
	private static final long serialVersionUID = 603152082567731588L;

	/**
	 * Set through the one-argument constructor or the setter; the no-argument constructor leaves
	 * it null.
	 */
	private Integer userId;
	/**
	 * 用户基本信息版本
	 */
	private Integer userInfoDataVersion = 0;

	/**
	 * 用户个人资料信息版本
	 */
	private Integer userCardInfoDataVersion = 0;
	
	/**
	 * 用户的工作名片信息版本
	 */
	private Integer workCardInfoDataVersion = 0;
	
	/**
	 * 用户好友关系信息版本
	 */
	private Integer friendsRelationsDataVersion = 0;

	/**
	 * 用户自己的群列表信息版本
	 */
	private Integer userSelfGroupListDataVersion = 0;
	
	/**
	 * 用户相关群列表信息
	 */
	private Integer groupListDataVersion = 0;
	//用户备注信息版本
	private Integer userRemarkInfoDataVersion = 0;

	/**
	 * Unlike most other counters, this one and addressBookVersion can be set to null because their
	 * setters do not check for it.
	 */
	private Integer userLevelVersion = 0;
	
	private Integer addressBookVersion = 0;
	
	public WytUserDataVersion(){
		
	}

	public WytUserDataVersion(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * A null argument is ignored. Example: after setting 5, a call with null leaves the value at
	 * 5.
	 */
	public void setGroupListDataVersion(Integer groupListDataVersion) {
		if(groupListDataVersion != null){
			this.groupListDataVersion = groupListDataVersion;
		}
	}

	public void setUserSelfGroupListDataVersion(
			Integer userSelfGroupListDataVersion) {
		if(userSelfGroupListDataVersion != null){
			this.userSelfGroupListDataVersion = userSelfGroupListDataVersion;
		}
	}

	public Integer getFriendsRelationsDataVersion() {
		return friendsRelationsDataVersion;
	}

	public void setFriendsRelationsDataVersion(Integer friendsRelationsDataVersion) {
		if(friendsRelationsDataVersion != null){
			this.friendsRelationsDataVersion = friendsRelationsDataVersion;
		}
	}

	public Integer getUserSelfGroupListDataVersion() {
		return userSelfGroupListDataVersion;
	}

	public Integer getGroupListDataVersion() {
		return groupListDataVersion;
	}

	public Integer getUserInfoDataVersion() {
		return userInfoDataVersion;
	}

	public void setUserInfoDataVersion(Integer userInfoDataVersion) {
		if(userInfoDataVersion != null){
			this.userInfoDataVersion = userInfoDataVersion;
		}
	}

	public Integer getUserRemarkInfoDataVersion() {
		return userRemarkInfoDataVersion;
	}

	public void setUserRemarkInfoDataVersion(Integer userRemarkInfoDataVersion) {
		if(userRemarkInfoDataVersion != null){
			this.userRemarkInfoDataVersion = userRemarkInfoDataVersion;
		}
	}

	public Integer getUserCardInfoDataVersion() {
		return userCardInfoDataVersion;
	}

	public void setUserCardInfoDataVersion(Integer userCardInfoDataVersion) {
		if(userCardInfoDataVersion != null){
			this.userCardInfoDataVersion = userCardInfoDataVersion;
		}
	}

	public Integer getWorkCardInfoDataVersion() {
		return workCardInfoDataVersion;
	}

	public void setWorkCardInfoDataVersion(Integer workCardInfoDataVersion) {
		if(workCardInfoDataVersion != null){
			this.workCardInfoDataVersion = workCardInfoDataVersion;
		}
	}

	public Integer getUserLevelVersion() {
		return userLevelVersion;
	}

	/**
	 * Assigns directly, so passing null stores null here.
	 */
	public void setUserLevelVersion(Integer userLevelVersion) {
		this.userLevelVersion = userLevelVersion;
	}

	public Integer getAddressBookVersion() {
		return addressBookVersion;
	}

	/**
	 * Assigns directly with no null check, unlike most other setters in this class.
	 */
	public void setAddressBookVersion(Integer addressBookVersion) {
		this.addressBookVersion = addressBookVersion;
	}
}
