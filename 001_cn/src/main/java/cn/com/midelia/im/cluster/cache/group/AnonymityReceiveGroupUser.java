/*
 * Serializable record of one anonymous client: the server it is connected to, its connection id on
 * that server, and the ids of the anonymous receive groups it has joined, kept free of duplicates.
 */
package cn.com.midelia.im.cluster.cache.group;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class AnonymityReceiveGroupUser extends BaseDto {

	private static final long serialVersionUID = -1360773585736085752L;

	private List<Integer> anonymityGroupIdList = new ArrayList<Integer>();
	private long serverID;
	private long serverClientID;

	private int id = 1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public AnonymityReceiveGroupUser(long _serverID, long _serverClientID) {
		this.serverID = _serverID;
		this.serverClientID = _serverClientID;
	}

	public long getServerID() {
		return this.serverID;
	}

	public void setServerID(long _serverID) {
		this.serverID = _serverID;
	}

	public long getServerClientID() {
		return this.serverClientID;
	}

	public void setServerClientID(long _serverClientID) {
		this.serverClientID = _serverClientID;
	}

	/**
	 * Returns the live list; AnonymityReceiveGroupManager walks it when the client is deleted.
	 */
	public List<Integer> getAnonymityGroupIdList() {
		return anonymityGroupIdList;
	}

	/**
	 * Returns without adding when an equal id is already present, so each group appears once.
	 */
	public void addAnonymityReceiveGroup(Integer groupId) {
		for (int i = anonymityGroupIdList.size() - 1; i >= 0; i--) {
			if (anonymityGroupIdList.get(i).equals(groupId)) {
				return;
			}
		}
		anonymityGroupIdList.add(groupId);
	}

	/**
	 * Removes the first match found when scanning from the end, then stops; an id not present
	 * leaves the list unchanged.
	 */
	public void deleteAnonymityReceiveGroup(Integer groupId) {
		for (int i = anonymityGroupIdList.size() - 1; i >= 0; i--) {
			if (anonymityGroupIdList.get(i).equals(groupId)) {
				anonymityGroupIdList.remove(i);
				return;
			}
		}
	}
}
