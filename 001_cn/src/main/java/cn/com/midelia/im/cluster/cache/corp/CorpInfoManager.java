/*
 * Singleton cache of CorpInfo records in a Hazelcast map keyed by corp id, with read-through
 * loading from the database via SpringContext. getCorpInfoAndDB first synchronizes on a per-corp
 * Integer from a local registry, then takes the cluster lock on the corp key, so only one caller
 * at a time loads a missing corp. The same registry supplies the monitor that BranchsInfoManager
 * uses for its per-corp updates. Puts and deletes here take no lock.
 */
package cn.com.midelia.im.cluster.cache.corp;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.wyt.db.SpringContext;

import com.hazelcast.core.IMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorpInfoManager {

    private static CorpInfoManager corpInfoManager;

    private IMap<Integer, CorpInfo> dataMap = null;

    private CorpInfoManager() {
        dataMap = HazelcastObject.getHazelcastInstance().getMap("CorpInfoCache_Cluster");
    }

    public static CorpInfoManager getInstance() {
        if (corpInfoManager == null) {
            synchronized (CorpInfoManager.class) {
                if (corpInfoManager == null) {
                    corpInfoManager = new CorpInfoManager();
                }
            }
        }
        return corpInfoManager;
    }

    public void addCorpInfo(CorpInfo corpInfo) {
        dataMap.put(corpInfo.getId(), corpInfo);
    }

    public CorpInfo getCorpInfoOnlyCluster(Integer corpID) {
        return dataMap.get(corpID);
    }

    /**
     * Enters the local monitor first and then the cluster lock, which is released in finally even
     * if the load throws. Returns null if the corp is still missing after the load.
     */
    public CorpInfo getCorpInfoAndDB(Integer corpID) {
        Integer corpInfoIdInteger = getCorpInfoIdIngeger(corpID);
        synchronized (corpInfoIdInteger) {
            lock(corpID);
            CorpInfo corpInfo = null;
            try {
                corpInfo = dataMap.get(corpID);
                if (corpInfo == null) {
                    SpringContext.loadCorpToCluster(corpID);
                    corpInfo = dataMap.get(corpID);
                }
            } finally {
                unLock(corpID);
            }
            return corpInfo;
        }
    }

    public void deleteCorpInfo(Integer corpID) {
        dataMap.remove(corpID);
    }

    public void addCorpInfo(List<CorpInfo> corpInfos) {
        if (corpInfos != null) {
            for (CorpInfo corpInfo : corpInfos) {
                dataMap.put(corpInfo.getId(), corpInfo);
            }
        }
    }

    /**
     * 获取企业结构版本号，只检测缓存，不检测数据库
     * 
     * @param corpId
     * @return
     */
    public Integer getStructureVersionOnlyCluster(Integer corpId) {
        // A corp missing from the cache also gives 0, so callers cannot tell it apart from a real
        // version 0.
        CorpInfo corpInfo = getCorpInfoOnlyCluster(corpId);
        if (corpInfo != null)
            return corpInfo.getStructureVersion();
        return 0;
    }

    /**
     * 获取企业结构版本号，检测缓存，然后检测数据库
     * 
     * @param corpId
     * @return
     */
    public Integer getStructureVersionAndDB(Integer corpId) {
        CorpInfo corpInfo = getCorpInfoAndDB(corpId);
        if (corpInfo != null)
            return corpInfo.getStructureVersion();
        return 0;
    }

    /**
     * 通过缓存和数据库查询企业是否存在
     * 
     * @param corpID
     * @return
     */
    public boolean exists(Integer corpID) {
        // May start a database load on a cache miss, whereas clusterExists checks only the map.
        CorpInfo corpInfo = getCorpInfoAndDB(corpID);
        if (corpInfo != null)
            return true;
        return false;
    }

    /**
     * 在集群中查询是否存在
     * 
     * @param corpID
     * @return
     */
    public boolean clusterExists(Integer corpID) {
        return dataMap.containsKey(corpID);
    }

    /**
     * 锁住缓存
     * 
     * @param corpID
     */
    public void lock(Integer corpID) {
        // A Hazelcast key lock is owned by the calling thread and can be taken again by it, so
        // unLock must run on the same thread, once for each lock.
        dataMap.lock(corpID);
    }

    /**
     * 解锁
     * 
     * @param corpID
     */
    public void unLock(Integer corpID) {
        dataMap.unlock(corpID);
    }

    /**
     * Local to this JVM and never pruned, so it holds one entry for every corp id ever requested.
     * It is guarded by the class monitor.
     */
    private static Map<Integer, Integer> corpInfoIdList = new HashMap<Integer, Integer>();

    /**
     * Swaps the monitor for an id. Threads already synchronized on the old object do not exclude
     * threads that use the new one.
     */
    public static void setCorpInfoIdIngeger(int corpInfoId, Integer corpInfoIdIngeger) {
        synchronized (CorpInfoManager.class) {
            corpInfoIdList.put(corpInfoId, corpInfoIdIngeger);
        }
    }

    public static Integer getCorpInfoIdIngeger(int corpInfoId) {// 获取对象锁
        Integer corpInfoIdIngeger = null;
        synchronized (CorpInfoManager.class) {
            corpInfoIdIngeger = corpInfoIdList.get(corpInfoId);
            if (corpInfoIdIngeger == null) {
                // new Integer gives a distinct object rather than a shared cached one, so this
                // monitor is never shared with other code that synchronizes on a small Integer of
                // the same value.
                corpInfoIdIngeger = new Integer(corpInfoId);
                corpInfoIdList.put(corpInfoId, corpInfoIdIngeger);
            }
        }
        return corpInfoIdIngeger;
    }
}
