/*
 * Singleton wrapper around one Hazelcast map holding each user's temporary login data by user ID,
 * shared by every node that uses the same map name. Callers read, change and write back an entry,
 * and lock and unLock expose the per-ID map lock to guard that sequence.
 */
package cn.com.midelia.im.cluster.cache.user;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

public class UserTemporaryDataManager{
	private static UserTemporaryDataManager userTemporaryDataManager;
	/** 用户登陆临时数据： key用户ID value用户登陆临时数据*/
	private IMap<Integer, UserTemporaryData> userTemporaryDataMap = null ;
	private UserTemporaryDataManager() {
		userTemporaryDataMap= HazelcastObject.getHazelcastInstance().getMap(
				"UserTemporaryDataCache_Cluster");
	}
	
	public static UserTemporaryDataManager getInstance() {
		if (userTemporaryDataManager == null) {
			// Creation is guarded by the UserInfoManager class lock, the same lock that manager
			// uses.
			synchronized (UserInfoManager.class) {
				if (userTemporaryDataManager == null) {
					userTemporaryDataManager = new UserTemporaryDataManager();
				}
			}
		}
		return userTemporaryDataManager;
	}
	 /**
	  * Overwrites any entry with the same ID.
	  */
	 public void addUserTemporaryData(UserTemporaryData userTemporaryData) {
		userTemporaryDataMap.put(userTemporaryData.getId(), userTemporaryData);
	}
	 /**
	  * Returns null when the ID has no entry.
	  */
	 public UserTemporaryData getUserTemporaryData(Integer id){
		return userTemporaryDataMap.get(id);
	}
	 
    public void lock(Integer id) {
    	userTemporaryDataMap.lock(id);
    }
  
    public void unLock(Integer id) {
    	userTemporaryDataMap.unlock(id);
    }
}
