/*
 * Links one user to one group as a membership row: a composite id, the group and user objects, the
 * user's level within the group, a message-tips setting, a server-save flag and the time the user
 * joined.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;

public class WytGroupsUser implements Serializable {

	private static final long serialVersionUID = -2899114652241974932L;
    
	/**
	 * All three start as fresh objects so the constructors can write ids into them. Every
	 * default-constructed member therefore also builds a full empty WytGroups.
	 */
	private WytGroupsUserId id = new WytGroupsUserId();
	private WytGroups wytGroups = new WytGroups();
	private WytUser wytUser = new WytUser();
	/* 用户在群中的级别 */
	private Integer level = 1;
	private Integer messageTipsType = 1;
	private boolean cfgSaveToServer = false;
	private Date enterTime;

	public WytGroupsUser() {
	}

	/**
	 * Writes each id twice, into the composite key and into the placeholder group and user, so
	 * both views agree from the start.
	 */
	public WytGroupsUser(Integer groupId, Integer userId, Integer level, Integer messageTipsType, Date enterTime) {
		this.id.setUserId(userId);
		this.id.setGroupId(groupId);
		
		this.wytGroups.setId(groupId);
		this.wytUser.setId(userId);
		
		this.level = level;
		this.messageTipsType = messageTipsType;
		this.enterTime = enterTime;
		
	}

	/**
	 * Copies ids from the key, which must not be null, sets the join time to now, and leaves
	 * messageTipsType at its default of 1.
	 */
	public WytGroupsUser(WytGroupsUserId id, Integer level) {
		this.id = id;
		
		this.wytUser.setId(id.getUserId());
		this.wytGroups.setId(id.getGroupId());
		
		this.level = level;
		this.enterTime = new Date();
	}

	public WytGroupsUser(WytGroupsUserId id, WytGroups wytGroups, WytUser wytUser, Integer level,
			Integer messageTipsType, Date enterTime) {
		this.id = id;
		this.wytGroups = wytGroups;
		this.wytUser = wytUser;
		this.level = level;
		this.messageTipsType = messageTipsType;
		this.enterTime = enterTime;
	}

	public WytGroupsUserId getId() {
		return this.id;
	}

	public void setId(WytGroupsUserId id) {
		this.id = id;
	}

	public WytGroups getWytGroups() {
		return this.wytGroups;
	}

	public void setWytGroups(WytGroups wytGroups) {
		this.wytGroups = wytGroups;
	}

	public WytUser getWytUser() {
		return this.wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getMessageTipsType() {
		return this.messageTipsType;
	}

	public void setMessageTipsType(Integer messageTipsType) {
		this.messageTipsType = messageTipsType;
	}

	/**
	 * A missing join time is filled with the current time on first read and kept, so later reads
	 * return that same moment.
	 */
	public Date getEnterTime() {
		if(this.enterTime==null){
			this.enterTime=new Date();
		}
		return this.enterTime;
	}

	public void setEnterTime(Date enterTime) {
		this.enterTime = enterTime;
	}
	
	public boolean isCfgSaveToServer() {
		return this.cfgSaveToServer;
	}
	
	public void setCfgSaveToServer(boolean cfgSaveToServer) {
		this.cfgSaveToServer = cfgSaveToServer;
	}

}
