/*
 * Gives access to CorpInfoIndex trees kept in a cluster-wide Hazelcast map keyed by corporation
 * id, through one lazily created instance. An index obtained from get is not written back to the
 * map until it is passed to putCorpInfoIndex or replaceCorpInfoIndex. lock and unlock act on the
 * same corp-id key.
 */
package cn.com.midelia.im.cluster.cache.corp.structure;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

public class CorpStructureManager {

	private static CorpStructureManager corpStructureManager;

	private IMap<Integer, CorpInfoIndex> dataMapIndex = null;

	private CorpStructureManager() {
		dataMapIndex = HazelcastObject.getHazelcastInstance().getMap("CorpInfoIndexCache_Cluster");
	}

	public static CorpStructureManager getInstance() {
		if (corpStructureManager == null) {
			synchronized (CorpStructureManager.class) {
				if (corpStructureManager == null) {
					corpStructureManager = new CorpStructureManager();
				}
			}
		}
		return corpStructureManager;
	}

	/**
	 * 获取企业结构索引
	 * 
	 * @param id
	 * @return
	 */
	public CorpInfoIndex getCorpInfoIndex(int id) {
		CorpInfoIndex corpInfoIndex = dataMapIndex.get(id);
		if (corpInfoIndex == null) {
			// A fresh empty index is returned but not stored; it stays out of the map until put.
			corpInfoIndex = new CorpInfoIndex(id);
		}
		return corpInfoIndex;
	}

	/**
	 * 更新企业组织架构
	 * 
	 * @param corpInfoIndex
	 */
	public void replaceCorpInfoIndex(CorpInfoIndex corpInfoIndex) {
		// IMap.replace writes only when the key already exists, so a new corporation needs
		// putCorpInfoIndex.
		dataMapIndex.replace(corpInfoIndex.getCorpId(), corpInfoIndex);
	}
	
	/**
	 * 创建企业组织架构
	 * 
	 * @param corpInfoIndex
	 */
	public void putCorpInfoIndex(CorpInfoIndex corpInfoIndex) {
		dataMapIndex.put(corpInfoIndex.getCorpId(), corpInfoIndex);
	}

	/**
	 * 锁企业
	 * 
	 * @param corpId
	 */
	public void lock(int corpId) {
		// A Hazelcast key lock is held by the calling thread and must be released by unlock on
		// that thread.
		dataMapIndex.lock(corpId);
	}

	/**
	 * 解锁企业
	 * 
	 * @param corpId
	 */
	public void unlock(int corpId) {
		dataMapIndex.unlock(corpId);
	}
	
	


}
