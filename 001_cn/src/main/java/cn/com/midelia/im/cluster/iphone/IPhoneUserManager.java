/*
 * Keeps each user's push settings in a cluster-wide Hazelcast map keyed by user id, behind a
 * single lazily created instance. addPhoneUser creates or updates the entry and writes it back.
 * getPhoneUser reads the entry and returns null when none has been stored.
 */
package cn.com.midelia.im.cluster.iphone;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

public class IPhoneUserManager {

	private static IPhoneUserManager iphoneUserManager;

	private IMap<Integer, IPhoneUser> dataMap = null;

	private IPhoneUserManager() {
		this.dataMap = HazelcastObject.getHazelcastInstance().getMap("IPhoneUserCache_Cluster");
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * building an instance.
	 */
	public static IPhoneUserManager getInstance() {
		if (iphoneUserManager == null) {
			synchronized (IPhoneUserManager.class) {
				if (iphoneUserManager == null) {
					iphoneUserManager = new IPhoneUserManager();
				}
			}
		}
		return iphoneUserManager;
	}

	public void addPhoneUser(int usreId, boolean isUsePush, String deviceToken, int pushKeepTime, int startTimeHour,
			int endTimeHour) {
		// An existing entry keeps its stored user id. Every other setting, and the timestamp, is
		// overwritten from the arguments.
		IPhoneUser iphoneUser = this.dataMap.get(usreId);
		if (iphoneUser == null) {
			iphoneUser = new IPhoneUser();
			iphoneUser.setUsreId(usreId);
			iphoneUser.setUsePush(isUsePush);
			iphoneUser.setDeviceToken(deviceToken);
			iphoneUser.setPushKeepTime(pushKeepTime);
			iphoneUser.setTime(System.currentTimeMillis());
			iphoneUser.setStartTimeHour(startTimeHour);
			iphoneUser.setEndTimeHour(endTimeHour);
		} else {
			iphoneUser.setUsePush(isUsePush);
			iphoneUser.setDeviceToken(deviceToken);
			iphoneUser.setPushKeepTime(pushKeepTime);
			iphoneUser.setTime(System.currentTimeMillis());
			iphoneUser.setStartTimeHour(startTimeHour);
			iphoneUser.setEndTimeHour(endTimeHour);
		}
		// Hazelcast's IMap.get returns a deserialized copy, so the edits above reach the cluster
		// only through this put.
		this.dataMap.put(iphoneUser.getUsreId(), iphoneUser);
	}

	public IPhoneUser getPhoneUser(int usreId) {
		return this.dataMap.get(usreId);
	}
}
