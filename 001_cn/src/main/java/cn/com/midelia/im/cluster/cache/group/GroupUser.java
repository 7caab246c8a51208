/*
 * Holds one member's per-group state: level, display name, card version, receive flag and sex.
 * Equality and hashing use the user ID alone. Getters store defaults for unset values on first
 * read, and changeDisplayName bumps the card version and hands an update to DatabaseManager.
 */
package cn.com.midelia.im.cluster.cache.group;

import cn.com.midelia.im.cluster.database.DatabaseManager;
import cn.com.midelia.im.cluster.database.SqlDataBase;
import cn.com.midelia.im.cluster.dto.base.BaseDto;

public class GroupUser  extends BaseDto{
	private static final long serialVersionUID = -6842679919999592730L;
	private Integer userID;
	private boolean receState;
	private Integer groupCardInfoVersion = 0;
	private String displayName;
	private Integer level;
    private int sex = -1;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * A null name becomes the empty string and is stored, so callers never get null.
     */
    public String getDisplayName() {
		if (displayName == null)
			displayName = "";

		return displayName;
	}

	public Integer getUserID() {
		return userID;
	}
	public void setUserID(Integer userID) {
		this.userID = userID;
	}
	public GroupUser(Integer userID, Integer level){
		this.userID = userID;
		this.level = level;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((userID == null) ? 0 : userID.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GroupUser other = (GroupUser) obj;
		if (userID == null) {
			if (other.userID != null)
				return false;
		} else if (!userID.equals(other.userID))
			return false;
		return true;
	}
	/**
	 * Copies only the user ID into the target; its other fields stay as they were.
	 */
	public void assignTo(GroupUser groupUser) {
		groupUser.setUserID(userID);
	}
	public boolean isReceState() {
		return receState;
	}
	public void setReceState(boolean receState) {
		this.receState = receState;
	}
	
	/**
	 * A null version is stored as -1, while a new object starts at 0.
	 */
	public Integer getGroupCardInfoVersion() {
		if (groupCardInfoVersion == null)
			groupCardInfoVersion = -1;
		return groupCardInfoVersion;
	}
	public void setGroupCardInfoVersion(Integer groupCardInfoVersion) {
		this.groupCardInfoVersion = groupCardInfoVersion;
	}
	public Integer getLevel() {
		if (level == null)
			level = 1;
		return level;
	}
	public void changeLevel(Integer level){
		this.level = level;
	}
	/**
	 * The version is raised before the update is queued: a version of 3 becomes 4, and the
	 * statement writes dataVersion 4 for this groupId and userID. The name itself is not part of
	 * the statement.
	 */
	public void changeDisplayName(Integer groupId, String displayName){
		setDisplayName(displayName);
		groupCardInfoVersion++;
		DatabaseManager.getInstance().addData(new SqlDataBase("update WytGroupsUserCardInfo set dataVersion=? where id.groupId=? and id.userId=?",  groupCardInfoVersion, groupId, userID));
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

}
