/*
 * Lazily created single holder of two cluster maps. One maps group ids to groups; the other holds,
 * under key 1, one CustomerServiceSystemGroup listing the ids of groups flagged isSysCustomer.
 * Adding, deleting and loading groups keep that id list in step with the group map. Per-group
 * cluster locks let callers bracket their own read, change and write of a group.
 */
package cn.com.midelia.im.cluster.cache.group;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

import java.util.List;

public class GroupManager {

	private static GroupManager groupManager;

	private static IMap<Integer, Group> groupMap = null;// 群组

	// 所有客服系统群的编号都保存在键 1 下
	private static IMap<Integer, CustomerServiceSystemGroup> customerServiceSystemGroupMap = null;

	private GroupManager() {
		groupMap = HazelcastObject.getHazelcastInstance().getMap("GroupCache_Cluster");// key-groupId
		customerServiceSystemGroupMap = HazelcastObject.getHazelcastInstance().getMap(
				"CustomerServiceSystemGroupCache_Cluster");
	}

	public static GroupManager getInstance() {
		if (groupManager == null) {
			synchronized (GroupManager.class) {
				if (groupManager == null) {
					groupManager = new GroupManager();
				}
			}
		}
		return groupManager;
	}

	public Group getGroup(Integer id) {
		return groupMap.get(id);
	}

	/**
	 * The class monitor orders puts and list updates made from this JVM; Group calls this after
	 * each of its changes.
	 */
	public void addGroup(Group group) {
		synchronized (GroupManager.class) {
			groupMap.put(group.getId(), group);
			if (group.isSysCustomer()) {
				addCustomerServiceSystemGroupId(group.getId());
			}
		}
	}

	/**
	 * An unknown id does nothing; the stored group's flag decides whether the id list needs
	 * updating.
	 */
	public void deleteGroup(Integer id) {
		Group group = groupMap.get(id);
		if (group != null) {
			groupMap.remove(id);
			if (group.isSysCustomer()) {
				deleteCustomerServiceSystemGroupId(id);
			}
		}
	}

	/**
	 * Clears the group map before loading; a null list leaves it empty.
	 */
	public void init(List<Group> groups) {
		groupMap.clear();
		if (groups != null) {
			for (Group group : groups) {
				groupMap.put(group.getId(), group);
				if (group.isSysCustomer()) {
					addCustomerServiceSystemGroupId(group.getId());
				}
			}
		}
	}

	/**
	 * Each lock must be matched by unLock on the same id from the same thread, or the key stays
	 * locked for everyone else.
	 */
	public void lock(Integer groupID) {
		groupMap.lock(groupID);
	}

	public void unLock(Integer groupID) {
		groupMap.unlock(groupID);
	}

	/**
	 * Reads, changes and writes the single list under key 1 while holding the cluster lock on
	 * that key.
	 */
	public void addCustomerServiceSystemGroupId(int groupId) {
		customerServiceSystemGroupMap.lock(1);
		try {
			CustomerServiceSystemGroup customerServiceSystemGroup = customerServiceSystemGroupMap.get(1);
			if (customerServiceSystemGroup == null) {
				customerServiceSystemGroup = new CustomerServiceSystemGroup();
			}
			customerServiceSystemGroup.addGroupId(groupId);
			customerServiceSystemGroupMap.put(1, customerServiceSystemGroup);
		} finally {
			customerServiceSystemGroupMap.unlock(1);
		}
	}

	/**
	 * A missing entry is replaced by an empty list, so key 1 holds an entry after this call;
	 * deleting an absent id only rewrites it.
	 */
	public void deleteCustomerServiceSystemGroupId(int groupId) {
		customerServiceSystemGroupMap.lock(1);
		try {
			CustomerServiceSystemGroup customerServiceSystemGroup = customerServiceSystemGroupMap.get(1);
			if (customerServiceSystemGroup == null) {
				customerServiceSystemGroup = new CustomerServiceSystemGroup();
			}
			customerServiceSystemGroup.deleteGroupId(groupId);
			customerServiceSystemGroupMap.put(1, customerServiceSystemGroup);
		} finally {
			customerServiceSystemGroupMap.unlock(1);
		}
	}

	/**
	 * Returns null when no customer service system group has been recorded, otherwise the list
	 * from the fetched entry.
	 */
	public List<Integer> getCustomerServiceSystemGroupIdList() {
		CustomerServiceSystemGroup customerServiceSystemGroup = customerServiceSystemGroupMap.get(1);
		if (customerServiceSystemGroup != null) {
			return customerServiceSystemGroup.getGroupIdList();
		} else {
			return null;
		}
	}
}
