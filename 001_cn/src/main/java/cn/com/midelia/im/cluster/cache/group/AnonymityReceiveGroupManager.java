/*
 * Keeps two cluster maps in step: one maps a group id to the clients in that group, the other maps
 * a client id to that client's server, connection and group ids. Together they are used to push a
 * protocol message to every registered member of a group. Add and delete hold both a JVM monitor
 * and a same-named cluster lock. Each fetched object reaches the cluster only through the put that
 * follows its change. Sending reads both maps without either lock.
 */
package cn.com.midelia.im.cluster.cache.group;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.ILock;
import com.hazelcast.core.IMap;

import java.util.List;

public class AnonymityReceiveGroupManager {

	private static IMap<Integer, AnonymityReceiveGroup> anonymityReceiveGroupMap = null;

	private static IMap<Long, AnonymityReceiveGroupUser> anonymityReceiveGroupUserMap = null;

	static {
		anonymityReceiveGroupMap = HazelcastObject.getHazelcastInstance().getMap("AnonymityReceiveGroupCache_Cluster");
		anonymityReceiveGroupUserMap = HazelcastObject.getHazelcastInstance().getMap(
				"AnonymityReceiveGroupUserCache_Cluster");
	}

	/**
	 * Registers a client under a group. It creates the client entry when absent, adds the group id
	 * and writes the entry back, then does the same for the group's member list. Repeating a call
	 * for the same pair leaves one entry on each side.
	 */
	public static AnonymityReceiveGroupUser addAnonymityReceiveGroupUser(int _groupID, long _serverID,
			long _serverClientID) {
		// The monitor orders callers within this JVM and the cluster lock orders them across
		// nodes, so two nodes cannot both read, change and overwrite the same two entries.
		synchronized (AnonymityReceiveGroupManager.class) {
			ILock lock = HazelcastObject.getHazelcastInstance().getLock("AnonymityReceiveGroupManager");
			lock.lock();
			try {
				AnonymityReceiveGroupUser anonymityReceiveGroupUser = anonymityReceiveGroupUserMap.get(_serverClientID);
				if (anonymityReceiveGroupUser == null) {
					anonymityReceiveGroupUser = new AnonymityReceiveGroupUser(_serverID, _serverClientID);
				}
				anonymityReceiveGroupUser.addAnonymityReceiveGroup(_groupID);
				anonymityReceiveGroupUserMap.put(_serverClientID, anonymityReceiveGroupUser);

				AnonymityReceiveGroup anonymityReceiveGroup = anonymityReceiveGroupMap.get(_groupID);
				if (anonymityReceiveGroup == null) {
					anonymityReceiveGroup = new AnonymityReceiveGroup(_groupID);
				}
				anonymityReceiveGroup.addAnonymityReceiveGroupUser(_serverClientID);
				anonymityReceiveGroupMap.put(_groupID, anonymityReceiveGroup);
				return anonymityReceiveGroupUser;
			} finally {
				lock.unlock();
			}
		}
	}

	/**
	 * Drops a client. An unknown id returns at once; otherwise the client entry is removed, and
	 * the id is taken out of each group it listed, with each group written back.
	 */
	public static void deleteAnonymityReceiveGroupUser(long _serverClientID) {
		synchronized (AnonymityReceiveGroupManager.class) {
			ILock lock = HazelcastObject.getHazelcastInstance().getLock("AnonymityReceiveGroupManager");
			lock.lock();
			try {
				AnonymityReceiveGroupUser anonymityReceiveGroupUser = anonymityReceiveGroupUserMap
						.get(_serverClientID);
				if (anonymityReceiveGroupUser == null) {
					return;
				}
				anonymityReceiveGroupUserMap.remove(_serverClientID);
				List<Integer> anonymityGroupIdList = anonymityReceiveGroupUser.getAnonymityGroupIdList();
				for (int i = anonymityGroupIdList.size() - 1; i >= 0; i--) {
					AnonymityReceiveGroup anonymityReceiveGroup = anonymityReceiveGroupMap.get(anonymityGroupIdList
							.get(i));
					if (anonymityReceiveGroup != null) {
						anonymityReceiveGroup.deleteAnonymityReceiveGroupUser(_serverClientID);
						anonymityReceiveGroupMap.put(anonymityReceiveGroup.getGroupId(), anonymityReceiveGroup);
					}
				}
			} finally {
				lock.unlock();
			}
		}
	}

	/**
	 * Each member id is looked up in the client map for its server and connection ids, and ids
	 * with no client entry are skipped. zip chooses the compressed send that carries zipData over
	 * the plain send.
	 */
	public static void sendProtocolToAnonymityReceiveGroupUser(int groupId, String protocol, boolean zip, byte[] zipData) {
		AnonymityReceiveGroup anonymityReceiveGroup = anonymityReceiveGroupMap.get(groupId);
		if (anonymityReceiveGroup == null) {
			return;
		}
		List<Long> anonymityUserIdList = anonymityReceiveGroup.getAnonymityUserIdList();
		for (int i = anonymityUserIdList.size() - 1; i >= 0; i--) {
			AnonymityReceiveGroupUser anonymityReceiveGroupUser = anonymityReceiveGroupUserMap.get(anonymityUserIdList
					.get(i));
			if (anonymityReceiveGroupUser != null) {
				if (zip) {
					AbstractClient.staticSendTransitProtocolZip(protocol, zipData, -1, 2,
							anonymityReceiveGroupUser.getServerClientID(), anonymityReceiveGroupUser.getServerID(),
							false);
				} else {
					AbstractClient.staticSendTransitProtocol(protocol, -1, 2,
							anonymityReceiveGroupUser.getServerClientID(), anonymityReceiveGroupUser.getServerID());
				}
			}
		}
	}
}
