/*
 * Cluster-wide cache of DataInfo objects keyed by id, held by one lazily created instance. A
 * second cluster map keeps each id's version, so a caller can read the version without fetching
 * the whole object. init and changeDataInfo make the same two puts, and both ignore null input.
 */
package cn.com.midelia.im.cluster.cache.data;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

public class DataInfoManager {

	private static DataInfoManager dataInfoManager;

	private IMap<String, DataInfo> dataMap = null;

	private IMap<String, Integer> dataMapVersion = null;

	private DataInfoManager() {
		dataMap = HazelcastObject.getHazelcastInstance().getMap("DataInfoCache_Cluster");// key-id
		dataMapVersion = HazelcastObject.getHazelcastInstance().getMap("DataInfoCache_Version_Cluster");// key-id
	}

	public static DataInfoManager getInstance() {
		if (dataInfoManager == null) {
			synchronized (DataInfoManager.class) {
				if (dataInfoManager == null) {
					dataInfoManager = new DataInfoManager();
				}
			}
		}
		return dataInfoManager;
	}

	public void init(DataInfo dataInfo) {
		if (dataInfo == null)
			return;

		dataMap.put(dataInfo.getId(), dataInfo);
		dataMapVersion.put(dataInfo.getId(), dataInfo.getVersion());
	}

	public void changeDataInfo(DataInfo dataInfo) {
		if (dataInfo == null)
			return;

		dataMap.put(dataInfo.getId(), dataInfo);
		dataMapVersion.put(dataInfo.getId(), dataInfo.getVersion());
	}

	/**
	 * An id with no version entry gives 0 instead of unboxing a missing value.
	 */
	public int getDataVersion(String id) {
		if (dataMapVersion.containsKey(id))
			return dataMapVersion.get(id);
		else
			return 0;
	}

	public DataInfo getDataInfo(String id) {
		return dataMap.get(id);
	}

	/**
	 * Removes only the object; the version entry stays, so getDataVersion still returns the last
	 * stored version for this id.
	 */
	public void deleteDataInfo(String id) {
		dataMap.remove(id);
	}
}
