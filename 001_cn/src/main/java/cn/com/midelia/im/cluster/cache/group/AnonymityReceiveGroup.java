/*
 * Serializable member list of one anonymous receive group: the group id and the client ids in it,
 * which the add method keeps free of duplicates.
 */
package cn.com.midelia.im.cluster.cache.group;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class AnonymityReceiveGroup extends BaseDto {

	private static final long serialVersionUID = -8502905487342659543L;

	private int groupId;
	private List<Long> anonymityUserIdList = new ArrayList<Long>();

	public AnonymityReceiveGroup(int _groupId) {
		this.groupId = _groupId;
	}

	public int getGroupId() {
		return this.groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * Scans for an equal id and returns early, so adding the same client twice leaves one entry.
	 */
	public void addAnonymityReceiveGroupUser(Long clientId) {
		for (int i = anonymityUserIdList.size() - 1; i >= 0; i--) {
			if (anonymityUserIdList.get(i).equals(clientId)) {
				return;
			}
		}
		anonymityUserIdList.add(clientId);
	}

	/**
	 * Removes only the first match found when scanning from the end; an absent id changes nothing.
	 */
	public void deleteAnonymityReceiveGroupUser(Long clientId) {
		for (int i = anonymityUserIdList.size() - 1; i >= 0; i--) {
			if (anonymityUserIdList.get(i).equals(clientId)) {
				anonymityUserIdList.remove(i);
				return;
			}
		}
	}

	/**
	 * Returns the live list, so a caller that changes it changes this object.
	 */
	public List<Long> getAnonymityUserIdList() {
		return anonymityUserIdList;
	}
}
