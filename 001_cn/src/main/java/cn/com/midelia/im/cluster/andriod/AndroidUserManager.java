/*
 * Keeps one AndroidUser per user id in the cluster-wide Hazelcast map "AndroidUserCache_Cluster",
 * reached through a lazily built singleton.
 */
package cn.com.midelia.im.cluster.andriod;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

public class AndroidUserManager {
	private static AndroidUserManager androidUserManager;
	private IMap<Integer, AndroidUser> dataMap = null;

	private AndroidUserManager() {
		dataMap = HazelcastObject.getHazelcastInstance().getMap("AndroidUserCache_Cluster");
	}

	public static AndroidUserManager getInstance() {
		if (null == androidUserManager) {
			synchronized (AndroidUserManager.class) {
				if (null == androidUserManager) {
					androidUserManager = new AndroidUserManager();
				}
			}
		}
		return androidUserManager;
	}

	/**
	 * Replaces any entry for this id with a new user that has an empty buffer and a fresh creation
	 * time.
	 */
	public void addPhoneUser(int usreId, String deviceToken) {
		AndroidUser androidUser = new AndroidUser();
		androidUser.setUsreId(usreId);
		androidUser.setDeviceToken(deviceToken);
		dataMap.put(androidUser.getUsreId(), androidUser);
	}

	/**
	 * Changes to an AndroidUser read from the map reach the map only once it is put back here,
	 * keyed by its own id.
	 */
	public void putPhoneUser(AndroidUser androidUser) {
		dataMap.put(androidUser.getUsreId(), androidUser);
	}

	public AndroidUser getPhoneUser(int usreId) {
		return dataMap.get(usreId);
	}

	public void deletePhoneUser(int usreId) {
		dataMap.remove(usreId);
	}
}
