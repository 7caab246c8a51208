/*
 * Cached group held in the cluster map, with its settings, two version counters and the member
 * list. Change methods edit this object, bump the matching version and publish an SQL update
 * through GlobalTopicManager. They then write the whole object back through GroupManager.addGroup;
 * without that last step the change would stay in this copy only. Member lookups are linear scans
 * by user id.
 */
package cn.com.midelia.im.cluster.cache.group;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SqlDataBase;
import cn.com.midelia.im.cluster.dto.base.BaseDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;

import java.util.ArrayList;
import java.util.List;

public class Group extends BaseDto {

	private static final long serialVersionUID = 1124438454119924070L;

	private Integer id;

	private String groupNumber;

	private String caption;

	private String teamCallBoard;

	/**
	 * Both counters start at 0 and go up by one per change, and each new value is published in an
	 * update for this group's id.
	 */
	private Integer groupInfoVersion = 0;
	private Integer groupUserInfoVersion = 0;

	private Boolean allowAnonymousAccess = false;

	private List<GroupUser> groupUserList = new ArrayList<GroupUser>();

	/**
	 * Only read and written through its getter and setter here.
	 */
	private boolean changed = false;

	private boolean isSysCustomer;
	// 群等级
	private int groupLevel;
	// 群聊天记录公开
	private boolean chatLogsPublic;

	public boolean isSysCustomer() {
		return isSysCustomer;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public Group(Integer id, String caption, String teamCallBoard, Boolean allowAnonymousAccess, boolean isSysCustomer,
			int groupLevel, boolean chatLogsPublic, String groupNumber) {
		this.id = id;
		this.caption = caption;
		this.teamCallBoard = teamCallBoard;
		this.allowAnonymousAccess = allowAnonymousAccess;
		this.isSysCustomer = isSysCustomer;
		this.groupLevel = groupLevel;
		this.chatLogsPublic = chatLogsPublic;
		this.groupNumber = groupNumber;
	}

	public String getTeamCallBoard() {
		return teamCallBoard;
	}

	public void setTeamCallBoard(String teamCallBoard) {
		this.teamCallBoard = teamCallBoard;
	}

	public Boolean getAllowAnonymousAccess() {
		return allowAnonymousAccess;
	}

	public void setAllowAnonymousAccess(Boolean allowAnonymousAccess) {
		this.allowAnonymousAccess = allowAnonymousAccess;
	}

	/**
	 * Returns the first member whose user id equals userID, or null; findGroupUser does the same
	 * for an int id.
	 */
	public GroupUser getGroupUser(Integer userID) {
		for (int i = 0; i < groupUserList.size(); i++) {
			if (groupUserList.get(i).getUserID().equals(userID))
				return groupUserList.get(i);
		}
		return null;
	}

	/**
	 * Removes only the first matching member; an absent id does nothing.
	 */
	public void removeGroupUser(Integer userID) {
		for (int i = 0; i < groupUserList.size(); i++) {
			if (groupUserList.get(i).getUserID().equals(userID)) {
				groupUserList.remove(i);
				return;
			}
		}
	}

	// 如果已经存在，则将原先的替换掉。否则直接添加。
	public void addGroupUser(GroupUser groupUser) {
		// A member already present keeps its place in the list and is passed to assignTo on the
		// incoming object. Only a new user id is appended.
		GroupUser tempGroupUser = getGroupUser(groupUser.getUserID());
		if (tempGroupUser != null) {
			groupUser.assignTo(tempGroupUser);
		} else {
			groupUserList.add(groupUser);
		}
	}

	public Integer getId() {
		return id;
	}

	// *** 领域方法

	public List<GroupUser> getGroupUserList() {
		return groupUserList;
	}

	public void setGroupUserList(List<GroupUser> groupUserList) {
		this.groupUserList = groupUserList;
	}

	public Integer getGroupInfoVersion() {
		return groupInfoVersion;
	}

	public void setGroupInfoVersion(Integer groupInfoVersion) {
		this.groupInfoVersion = groupInfoVersion;
	}

	public Integer getGroupUserInfoVersion() {
		return groupUserInfoVersion;
	}

	public void setGroupUserInfoVersion(Integer groupUserInfoVersion) {
		this.groupUserInfoVersion = groupUserInfoVersion;
	}

	/**
	 * Order matters: the member is removed and the version bumped and published before the object
	 * is written to the cluster, so the stored copy carries the new version.
	 */
	public void userLeave(Integer userId) {
		// 从内存中删除这个用户
		removeGroupUser(userId);
		// 更新群用户的版本
		refreshGroupUserInfoVersion();
		// 更新内存
		refreshCluster();
	}

	private void refreshCluster() {
		GroupManager.getInstance().addGroup(this);
	}

	/**
	 * For example, a version of 4 becomes 5, and 5 is published with this group's id in the
	 * update.
	 */
	private void refreshGroupUserInfoVersion() {
		groupUserInfoVersion++;
		// 更新数据到数据库
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytGroupsDataVersion set groupUserDataVersion=? where groupId=?", groupUserInfoVersion, getId()));
	}

	/**
	 * Builds the member from id and level and appends it, then bumps, publishes and writes back in
	 * the same order as userLeave.
	 */
	public void userJoin(Integer userId, Integer level) {
		// 从内存中增加一个用户
		final GroupUser groupUser = new GroupUser(userId, level);
		groupUserList.add(groupUser);
		// 更新群用户的版本
		refreshGroupUserInfoVersion();
		// 更新内存
		refreshCluster();
	}

	/**
	 * The user must be a member, because getGroupUser would return null. An equal level returns
	 * false with no version bump and no write.
	 */
	public boolean changeUserLevel(Integer userId, Integer level) {
		GroupUser guser = getGroupUser(userId);
		if (!guser.getLevel().equals(level)) {
			// 更改内存level
			guser.changeLevel(level);
			// 更新群用户的版本
			refreshGroupUserInfoVersion();
			// 更新内存
			refreshCluster();
			return true;
		}
		return false;
	}

	/**
	 * Setter changes must be made before this call to be included in the write.
	 */
	public void changeGroupInfo() {
		// 更新群的版本
		refreshGroupInfoVersion();
		// 更新内存
		refreshCluster();
	}

	private void refreshGroupInfoVersion() {
		groupInfoVersion++;
		// 更新数据到数据库
		GlobalTopicManager.publish(new SqlDataBase(
				"update WytGroupsDataVersion set groupInfoDataVersion=? where groupId=?", groupInfoVersion, getId()));
	}

	/**
	 * The user must be a member with a non-null display name. An unchanged name and sex returns
	 * false. Otherwise sex and name change and the group is written back, with neither version
	 * bumped.
	 */
	public boolean changeGroupUserCard(Integer userId, String displayName, int sex) {
		GroupUser guser = getGroupUser(userId);
		if (guser.getDisplayName().equals(displayName) && guser.getSex() == sex)
			return false;
		// 更改内存中的显示名字
		guser.setSex(sex);
		guser.changeDisplayName(getId(), displayName);
		// 更新内存
		refreshCluster();
		return true;
	}

	// *** 领域方法end

	public GroupUser findGroupUser(int userID) {
		for (int i = 0; i < groupUserList.size(); i++) {
			if (groupUserList.get(i).getUserID().equals(userID))
				return groupUserList.get(i);
		}
		return null;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/**
	 * Counts the members that UserManager reports online, scanning the whole list on each call; an
	 * empty group gives 0.
	 */
	public int online() {
		int count = 0;
		for (GroupUser guser : groupUserList) {
			if (UserManager.isOnline(guser.getUserID(), false)) {
				count++;
			}
		}
		return count;
	}

	public int getGroupLevel() {
		return groupLevel;
	}

	public void setGroupLevel(int groupLevel) {
		this.groupLevel = groupLevel;
	}

	public boolean isChatLogsPublic() {
		return chatLogsPublic;
	}

	public void setChatLogsPublic(boolean chatLogsPublic) {
		this.chatLogsPublic = chatLogsPublic;
	}
}
