/*
 * Keeps one user's cached record: profile and login settings, friend relations, self-defined
 * friend groups, joined group ids, and a set of per-section version counters. The active list
 * holds relations this user owns toward friends, and the passive list holds relations other users
 * own that point at this user. Mutating methods change the in-memory data, increment the matching
 * counter, and publish an SQL update of WytUserDataVersion through GlobalTopicManager. Most of
 * them then call refreshCluster, which hands the object back to UserInfoManager. Friend operations
 * touch two records: this user's active list and the friend's passive list, loaded through
 * getUserInfoAndDB.
 */
package cn.com.midelia.im.cluster.cache.user;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.database.SqlDataBase;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.im.cluster.user.AddFriendTypeEnum;
import cn.com.midelia.im.protocol.ProtocolConvert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UserInfo implements Serializable {

	private static final long serialVersionUID = -472316026371179720L;
	private Integer id;
	private String displayName;
	private String loginNumber;
	private String loginName;
	private String password;
	private String headFileName;
	private int sex;
	protected String watchword;
	protected boolean anonymous;
	private boolean enable = true;
	private boolean deleted = false;
	private String mobile;
	private String email;
	private boolean allowMobileLogin = false;
	private boolean allowEmailLogin = false;
	private boolean allowNameLogin = false;
	private String addFriendQuestion;
	private String addFriendAnswer;
	private AddFriendTypeEnum addFriendType;
	private boolean corpUser = false;
	/**
	 * Each counter starts at 0 and is raised by one per change of its section, and the new value
	 * is written to the matching WytUserDataVersion column for this user id.
	 */
	private int userInfoVersion = 0;
	private int userCardInfoVersion = 0;
	private int workCardInfoVersion = 0;
	private int userRelationListActiveVersion = 0;
	private int userSelfGroupListVersion = 0;
	private int groupListVersion = 0;
	private int userRemarkInfoVersion = 0;
	
	/**
	 * Active entries are matched by getOtherID (the friend), and passive entries by getUserID (the
	 * user who added this one).
	 */
	private List<UserRelation> userRelationListActive = new ArrayList<UserRelation>();
	private List<UserRelation> userRelationListPassive = new ArrayList<UserRelation>();
	private List<UserGroup> userGroupList = new ArrayList<UserGroup>();
	/**
	 * Holds plain group ids; leaveGroup removes by value, not by position.
	 */
	private List<Integer> groupList = new ArrayList<Integer>();
	private int level;
	private int userlevelVersion = 0;
	
	public int getUserlevelVersion() {
		return userlevelVersion;
	}

	public boolean isUaasManageUser() {
		return uaasManageUser;
	}

	public void setUaasManageUser(boolean uaasManageUser) {
		this.uaasManageUser = uaasManageUser;
	}

	public boolean isUaasCorpAdmin() {
		return uaasCorpAdmin;
	}

	public void setUaasCorpAdmin(boolean uaasCorpAdmin) {
		this.uaasCorpAdmin = uaasCorpAdmin;
	}

	/**
	 * These fields are not filled by either createUser factory; they keep their defaults until the
	 * setters are called.
	 */
	private int uaasCorpId = 0;
	private int uaasUserId;
	private boolean uaasManageUser = false;
	private boolean uaasCorpAdmin = false;
	private boolean founder = false;
	
	private int addressBookVersion = 0;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Copies every argument onto a fresh instance, except headFileName, which is first passed
	 * through ProtocolConvert.resovleHeadUrl. The Integer sex is unboxed into an int, so a null
	 * sex throws NullPointerException. The four lists stay empty and all version counters except
	 * addressBookVersion stay 0.
	 */
	public static UserInfo createUser(Integer id, String displayName,
			String loginNumber, String loginName, String password,
			String headFileName, Integer sex, String watchword,
			boolean anonymous, boolean enable, String email, String mobile,
			boolean allowNameLogin, boolean allowEmailLogin,
			boolean allowMobileLogin, AddFriendTypeEnum addFriendType,
			String addFriendQuestion, String addFriendAnswer, boolean corpUser,
			boolean deleted,int addressBookVersion) {
		UserInfo uu = new UserInfo();
		uu.id = id;
		uu.displayName = displayName;
		uu.loginNumber = loginNumber;
		uu.loginName = loginName;
		uu.password = password;
		uu.headFileName = ProtocolConvert.resovleHeadUrl(headFileName);
		uu.sex = sex;
		uu.watchword = watchword;
		uu.anonymous = anonymous;
		uu.enable = enable;
		uu.email = email;
		uu.mobile = mobile;
		uu.allowNameLogin = allowNameLogin;
		uu.allowEmailLogin = allowEmailLogin;
		uu.allowMobileLogin = allowMobileLogin;
		uu.addFriendType = addFriendType;
		uu.addFriendQuestion = addFriendQuestion;
		uu.addFriendAnswer = addFriendAnswer;
		uu.corpUser = corpUser;
		uu.deleted = deleted;
		uu.addressBookVersion = addressBookVersion;

		return uu;
	}

	/**
	 * Builds the base record through the shorter factory, then stores the given lists and version
	 * numbers. The lists are assigned by reference, so later changes made through this object show
	 * up in the caller's lists. Every Integer version and level is unboxed, so a null one throws
	 * NullPointerException.
	 */
	public static UserInfo createUser(Integer id, String displayName,
			String loginNumber, String loginName, String password,
			String headFileName, Integer sex, String watchword,
			boolean anonymous, boolean enable, String email, String mobile,
			boolean allowNameLogin, boolean allowEmailLogin,
			boolean allowMobileLogin, AddFriendTypeEnum addFriendType,
			String addFriendQuestion, String addFriendAnswer, boolean corpUser,
			boolean deleted, List<UserGroup> userGroupList,
			List<UserRelation> userRelationListActive,
			List<UserRelation> userRelationListPassive,
			List<Integer> groupList, Integer userInfoVersion,
			Integer userCardInfoVersion, Integer workCardInfoVersion,
			Integer userRelationListActiveVersion,
			Integer userSelfGroupListVersion, Integer groupListVersion,
			Integer userRemarkInfoVersion, Integer level,
			Integer userLevelVersion,int addressBookVersion) {

		UserInfo uu = createUser(id, displayName, loginNumber, loginName,
				password, headFileName, sex, watchword, anonymous, enable,
				email, mobile, allowNameLogin, allowEmailLogin,
				allowMobileLogin, addFriendType, addFriendQuestion,
				addFriendAnswer, corpUser, deleted,addressBookVersion);
		uu.userGroupList = userGroupList;
		uu.userRelationListActive = userRelationListActive;
		uu.userRelationListPassive = userRelationListPassive;
		uu.groupList = groupList;
		uu.userInfoVersion = userInfoVersion;
		uu.userCardInfoVersion = userCardInfoVersion;
		uu.workCardInfoVersion = workCardInfoVersion;
		uu.userRelationListActiveVersion = userRelationListActiveVersion;
		uu.userSelfGroupListVersion = userSelfGroupListVersion;
		uu.groupListVersion = groupListVersion;
		uu.userRemarkInfoVersion = userRemarkInfoVersion;
		uu.level = level;
		uu.userlevelVersion = userLevelVersion;
		return uu;
	}

	/**
	 * Linear scan that returns the first relation whose other id equals friend, or null when none
	 * matches; isMyFriend and the friend-editing methods rely on this null.
	 */
	public UserRelation getActiveRelation(Integer friend) {
		for (UserRelation u : userRelationListActive) {
			if (u.getOtherID().equals(friend)) {
				return u;
			}
		}
		return null;
	}

	/**
	 * Same scan over the passive list, but matched on the owning user id, since passive entries
	 * are owned by the other user.
	 */
	public UserRelation getPassiveRelation(Integer friend) {
		for (UserRelation u : userRelationListPassive) {
			if (u.getUserID().equals(friend)) {
				return u;
			}
		}
		return null;
	}

	public boolean isMyFriend(Integer user) {
		return getActiveRelation(user) != null;
	}

	public boolean inMyPassive(Integer user) {
		return getPassiveRelation(user) != null;
	}

	public void removePassive(Integer user) {
		// Removes only the first matching entry, and the break stops the loop right after the
		// index shift that remove causes.
		for (int i = 0; i < userRelationListPassive.size(); i++) {
			UserRelation u = userRelationListPassive.get(i);
			if (u.getUserID().equals(user)) {
				userRelationListPassive.remove(i);
				break;
			}
		}
	}

	public Integer getId() {
		return id;
	}

	/**
	 * A null value is returned as an empty string, as in getLoginName, getMobile and getEmail;
	 * getAccount reads the raw fields instead.
	 */
	public String getLoginNumber() {
		if (loginNumber == null) {
			return "";
		}
		return loginNumber;
	}

	public String getLoginName() {
		if (loginName == null) {
			return "";
		}
		return loginName;
	}

	/**
	 * Prefers the login name only when name login is allowed and the name is not blank. For
	 * example, allowNameLogin true with loginName "  " falls back to loginNumber. Unlike
	 * getLoginNumber, this path can return null.
	 */
	public String getAccount() {
		if (allowNameLogin) {
			if (StringUtils.isBlank(loginName)) {
				return loginNumber;
			} else {
				return loginName;
			}
		} else {
			return loginNumber;
		}
	}

	public String getPassword() {
		return password;
	}

	public boolean isEnable() {
		return enable;
	}

	public List<UserRelation> getUserRelationListActive() {
		return userRelationListActive;
	}

	public List<UserRelation> getUserRelationListPassive() {
		return userRelationListPassive;
	}

	public List<UserGroup> getUserGroupList() {
		return userGroupList;
	}

	public List<Integer> getGroupList() {
		return groupList;
	}

	public int getUserRelationListActiveVersion() {
		return userRelationListActiveVersion;
	}

	public int getGroupListVersion() {
		return groupListVersion;
	}

	public int getUserInfoVersion() {
		return userInfoVersion;
	}

	public int getUserCardInfoVersion() {
		return userCardInfoVersion;
	}

	public int getWorkCardInfoVersion() {
		return workCardInfoVersion;
	}

	public int getUserSelfGroupListVersion() {
		return userSelfGroupListVersion;
	}

	public String getAddFriendQuestion() {
		return addFriendQuestion;
	}

	public String getAddFriendAnswer() {
		return addFriendAnswer;
	}

	public AddFriendTypeEnum getAddFriendType() {
		return addFriendType;
	}

	public boolean isCorpUser() {
		return corpUser;
	}

	public String getMobile() {
		if (mobile == null) {
			return "";
		}
		return mobile;
	}

	public String getEmail() {
		if (email == null) {
			return "";
		}
		return email;
	}

	public boolean isAllowMobileLogin() {
		return allowMobileLogin;
	}

	public boolean isAllowEmailLogin() {
		return allowEmailLogin;
	}

	public int getUserRemarkInfoVersion() {
		return userRemarkInfoVersion;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean isAllowNameLogin() {
		return allowNameLogin;
	}

	public void addSelfGroup(UserGroup userSelfGroup) {
		addSelfGroup(userSelfGroup, true);
	}

	/**
	 * A null group skips both the add and the version bump, but with refresh true the record is
	 * still pushed to UserInfoManager. Passing false lets a caller batch several edits and push
	 * once.
	 */
	public void addSelfGroup(UserGroup userSelfGroup, boolean refresh) {
		if (userSelfGroup != null) {
			getUserGroupList().add(userSelfGroup);
			refreshSelfGroupDataVersion();
		}
		if (refresh) {
			refreshCluster();
		}
	}

	/**
	 * The counter is incremented before publishing, so the SQL carries the new value; for example,
	 * 4 becomes 5 and 5 is written.
	 */
	private void refreshSelfGroupDataVersion() {
		userSelfGroupListVersion++;
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytUserDataVersion set userSelfGroupListDataVersion=? where userId=?",
				userSelfGroupListVersion, getId()));
	}

	/**
	 * Called after each change so that UserInfoManager.addUserInfo receives the updated object.
	 */
	private void refreshCluster() {
		UserInfoManager.getInstance().addUserInfo(this);
	}

	public void removeSelfGroup(Integer selfGroupId) {
		removeSelfGroup(selfGroupId, true);
	}

	/**
	 * The version is bumped whenever selfGroupId is non-null, even when no group has that id.
	 */
	public void removeSelfGroup(Integer selfGroupId, boolean refresh) {
		if (selfGroupId != null) {

			for (int i = 0; i < getUserGroupList().size(); i++) {
				if (getUserGroupList().get(i).getGroupID().equals(selfGroupId)) {
					getUserGroupList().remove(i);
				}
			}
			refreshSelfGroupDataVersion();
		}
		if (refresh) {
			refreshCluster();
		}
	}

	public void renameSelfGroup(Integer selfGroupId, Integer parentid,
			String selfGroupName, Integer groupPos) {
		renameSelfGroup(selfGroupId, parentid, selfGroupName, groupPos, true);
	}

	/**
	 * Parent id and position are set on every group with a matching id. The loop stops early only
	 * after a name actually changes. The version is bumped even when nothing matched.
	 */
	public void renameSelfGroup(Integer selfGroupId, Integer parentid,
			String selfGroupName, Integer groupPos, boolean refresh) {
		if (selfGroupId != null) {
			for (int i = 0; i < getUserGroupList().size(); i++) {
				UserGroup g = getUserGroupList().get(i);
				if (g.getGroupID().equals(selfGroupId)) {
					g.setParentid(parentid);
					g.setGroupPos(groupPos);
					if (!g.getGroupName().equals(selfGroupName)) {
						g.setGroupName(selfGroupName);
						break;
					}
				}
			}
			refreshSelfGroupDataVersion();
		}
		if (refresh) {
			refreshCluster();
		}
	}

	/**
	 * Runs on the friend's record. The new entry has userID set to the requester and other id set
	 * to this user. It is pushed to UserInfoManager, but no version counter changes here.
	 */
	public void addFriendPassive(Integer userID) {
		getUserRelationListPassive().add(new UserRelation(userID, getId()));
		refreshCluster();
	}

	/**
	 * Order of steps: load the friend (from the cache or the database), add the passive entry on
	 * the friend's record (which refreshes that record), add the active relation with its self
	 * group here, bump the active-list version, refresh this record, then send presence between
	 * the two online users.
	 */
	public void addFriend(Integer friend, Integer selfGroupId) {
		UserInfo friendInfo = UserInfoManager.getInstance().getUserInfoAndDB(
				friend);
		friendInfo.addFriendPassive(getId());
		UserRelation userRelation = new UserRelation(getId(), friend);
		userRelation.setUserSelfGroup(selfGroupId);
		getUserRelationListActive().add(userRelation);
		refreshUserRelationListActiveVersion();
		refreshCluster();
		UserStateLogic.sendUserStateToUser(UserManager.getUser(id),
				UserManager.getUser(friendInfo.getId()));
	}

	private void refreshUserRelationListActiveVersion() {
		userRelationListActiveVersion++;
		GlobalTopicManager
				.publish(new SqlDataBase(
						"update WytUserDataVersion set friendsRelationsDataVersion=? where userId=?",
						userRelationListActiveVersion, getId()));
	}

	private void addPassive(Integer friend) {
		getUserRelationListPassive().add(new UserRelation(friend, getId()));
	}

	/**
	 * Mirrors addFriend in reverse. If friend is not in the active list, getActiveRelation returns
	 * null, remove(null) removes nothing, and the version is still bumped.
	 */
	public void deleteFriend(Integer friend) {
		UserInfo friendInfo = UserInfoManager.getInstance().getUserInfoAndDB(
				friend);
		friendInfo.removePassive(id);
		friendInfo.refreshCluster();

		getUserRelationListActive().remove(getActiveRelation(friend));
		refreshUserRelationListActiveVersion();
		refreshCluster();
		UserStateLogic.sendUserStateToUser(UserManager.getUser(id),
				UserManager.getUser(friendInfo.getId()));
	}

	/**
	 * Keeps both copies of the grouping in step: this user's active relation gets the new self
	 * group, and the friend's passive relation records it as otherSelfGroup. Each side is
	 * refreshed only when its relation exists, while the state message is sent in every case.
	 */
	public void moveFriend(Integer friend, Integer selfGroupId) {
		if (isMyFriend(friend)) {
			UserRelation r = getActiveRelation(friend);
			r.setUserSelfGroup(selfGroupId);
			refreshUserRelationListActiveVersion();
			refreshCluster();
		}
		UserInfo friendInfo = UserInfoManager.getInstance().getUserInfoAndDB(
				friend);
		if (friendInfo.inMyPassive(getId())) {
			UserRelation r = friendInfo.getPassiveRelation(getId());
			r.setOtherSelfGroup(selfGroupId);
			friendInfo.refreshCluster();
		}

		UserStateLogic.sendUserStateToUser(UserManager.getUser(id),
				UserManager.getUser(friendInfo.getId()));

	}

	/**
	 * Appends the id without checking whether it is already present, then bumps groupListVersion.
	 */
	public void joinGroup(Integer groupId) {
		getGroupList().add(groupId);
		refreshGroupListVersion();
		refreshCluster();
	}

	private void refreshGroupListVersion() {
		groupListVersion++;
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytUserDataVersion set groupListDataVersion=? where userId=?",
				groupListVersion, getId()));
	}

	/**
	 * Does nothing, not even a version bump, when friend is not in the active list.
	 */
	public void addRemark(Integer friend, String remark) {
		if (isMyFriend(friend)) {
			UserRelation r = getActiveRelation(friend);
			r.setRemark(remark);
			refreshUserRemarkVersion();
			refreshCluster();
		}
	}

	private void refreshUserRemarkVersion() {
		userRemarkInfoVersion++;
		GlobalTopicManager
				.publish(new SqlDataBase(
						"update WytUserDataVersion set userRemarkInfoDataVersion=? where userId=?",
						userRemarkInfoVersion, getId()));
	}

	public String getHeadFileName() {
		return headFileName;
	}

	public int getSex() {
		return sex;
	}

	public String getWatchword() {
		return watchword;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	/**
	 * Overwrites every profile field except id, normalizing the head file name the same way
	 * createUser does. It then bumps userInfoVersion once and pushes the record. A null sex throws
	 * on unboxing.
	 */
	public void changeUserInfo(String displayName, String loginNumber,
			String loginName, String password, String headFileName,
			Integer sex, String watchword, boolean anonymous, boolean enable,
			String email, String mobile, boolean allowNameLogin,
			boolean allowEmailLogin, boolean allowMobileLogin,
			AddFriendTypeEnum addFriendType, String addFriendQuestion,
			String addFriendAnswer, boolean corpUser, boolean deleted) {

		this.displayName = displayName;
		this.loginNumber = loginNumber;
		this.loginName = loginName;
		this.password = password;
		this.headFileName = ProtocolConvert.resovleHeadUrl(headFileName);
		this.sex = sex;
		this.watchword = watchword;
		this.anonymous = anonymous;
		this.enable = enable;
		this.email = email;
		this.mobile = mobile;
		this.allowNameLogin = allowNameLogin;
		this.allowEmailLogin = allowEmailLogin;
		this.allowMobileLogin = allowMobileLogin;
		this.addFriendType = addFriendType;
		this.addFriendQuestion = addFriendQuestion;
		this.addFriendAnswer = addFriendAnswer;
		this.corpUser = corpUser;
		this.deleted = deleted;

		refreshUserInfoDataVersion();
		refreshCluster();
	}

	private void refreshUserInfoDataVersion() {
		userInfoVersion++;
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytUserDataVersion set userInfoDataVersion=? where userId=?",
				userInfoVersion, getId()));
	}
	/**
	 * Increments the column in SQL for the given user id only; the counter held by any cached
	 * UserInfo instance is left unchanged.
	 */
	public static void refreshUserInfoDataVersion(int userId){
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytUserDataVersion set userInfoDataVersion=userInfoDataVersion+1 where userId=?",
				userId));
	}

	/**
	 * Only the counter changes here; no work-card data is stored in this object.
	 */
	public void changeWorkCard() {
		workCardInfoVersion++;
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytUserDataVersion set workCardInfoDataVersion=? where userId=?",
				workCardInfoVersion, getId()));
		refreshCluster();
	}

	/**
	 * As with changeWorkCard, only the user-card counter is bumped and published before the record
	 * is pushed.
	 */
	public void changeUserCard() {
		userCardInfoVersion++;
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytUserDataVersion set userCardInfoDataVersion=? where userId=?",
				userCardInfoVersion, getId()));
		refreshCluster();
	}

	public void leaveGroup(Integer groupId) {
		// Because groupId is an Integer, List.remove(Object) is chosen, so the first element equal
		// to the id is removed, not the element at that index. The version is bumped even when
		// nothing was removed.
		getGroupList().remove(groupId);
		refreshGroupListVersion();
		refreshCluster();
	}

	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * Collects the friend ids whose active relation sits in the given self group, and returns an
	 * empty list when none do.
	 */
	public List<Integer> getSelfGroupUserList(Integer selfGroupId) {
		List<Integer> friends = new ArrayList<Integer>();
		for (UserRelation userRelation : userRelationListActive) {
			if (userRelation.getUserSelfGroup().equals(selfGroupId)) {
				friends.add(userRelation.getOtherID());
			}
		}
		return friends;
	}

	/**
	 * Same lookup as getActiveRelation: the first active relation whose other id equals userID, or
	 * null.
	 */
	public UserRelation getFriendUser(Integer userID) {
		for (UserRelation u : userRelationListActive) {
			if (u.getOtherID().equals(userID)) {
				return u;
			}
		}

		return null;
	}
	
	
	/**
	 * Non-corporate users are never primary. Otherwise the code loads the corp-user record for
	 * this id, uses its corp id to load the corp, and compares the corp's creator with this id.
	 * For example, a user with id 7 in a corp created by 7 returns true.
	 */
	public boolean isPrimary() {

		if (!isCorpUser()) {
			return false;
		}
		
		return CorpInfoManager.getInstance()
				.getCorpInfoAndDB(CorpUserInfoManager.getInstance().getCorpUserAndDB(getId()).getCorpId())
				.getCreater().equals(getId());
		
	}
	
	
	/**
	 * Unlike the other instance refresh methods, this one publishes the new level version but does
	 * not push the record to UserInfoManager.
	 */
	public void refreshUserLevelVersion() {
		userlevelVersion++;
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytUserDataVersion set userLevelVersion=? where userId=?",
				userlevelVersion, getId()));
	}
	/**
	 * Increments the column in SQL by user id without touching any in-memory counter.
	 */
	public static void refreshUserLevelVersion(int userId){
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytUserDataVersion set userLevelVersion=userLevelVersion+1 where userId=?",
				userId));
	}

	public int getUaasCorpId() {
		return uaasCorpId;
	}

	public void setUaasCorpId(int uaasCorpId) {
		this.uaasCorpId = uaasCorpId;
	}

	public int getUaasUserId() {
		return uaasUserId;
	}

	public void setUaasUserId(int uaasUserId) {
		this.uaasUserId = uaasUserId;
	}

	public boolean isFounder() {
		return founder;
	}

	public void setFounder(boolean founder) {
		this.founder = founder;
	}

	public int getAddressBookVersion() {
		return addressBookVersion;
	}

	public void setAddressBookVersion(int addressBookVersion) {
		this.addressBookVersion = addressBookVersion;
	}
	/**
	 * Used by createUser. Fields keep their declared defaults: enabled, not deleted, empty lists
	 * and zero versions.
	 */
	public UserInfo() {
		super();
	}

	
}
