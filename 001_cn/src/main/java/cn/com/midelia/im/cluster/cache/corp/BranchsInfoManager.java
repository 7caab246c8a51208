/*
 * Cluster cache of branch records in a Hazelcast map keyed by branch id, kept in step with the
 * per-corp CorpInfoIndex held by CorpStructureManager. Adds and deletes follow a fixed order.
 * First they synchronize on the per-corp Integer from CorpInfoManager, which makes threads on this
 * node wait their turn. Next they take the corp's CorpStructureManager lock and update the index,
 * and then they update the branch map. Reads fall back to SpringContext's database load when a
 * branch is missing.
 */
package cn.com.midelia.im.cluster.cache.corp;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpInfoIndex;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpStructureManager;
import cn.com.midelia.wyt.db.SpringContext;

import com.hazelcast.core.IMap;

import java.util.List;

public class BranchsInfoManager {

    private static BranchsInfoManager branchsInfoManager;

    private static CorpStructureManager corpStructureManager = CorpStructureManager.getInstance();

    private IMap<Integer, BranchsInfo> dataMap = null;

    private BranchsInfoManager() {
        this.dataMap = HazelcastObject.getHazelcastInstance().getMap("BranchsInfoCache_Cluster");
    }

    public static BranchsInfoManager getInstance() {
        if (branchsInfoManager == null) {
            synchronized (BranchsInfoManager.class) {
                if (branchsInfoManager == null) {
                    branchsInfoManager = new BranchsInfoManager();
                }
            }
        }
        return branchsInfoManager;
    }

    public BranchsInfo getBranchsInfoOnlyCluster(Integer branchsId) {
        return dataMap.get(branchsId);
    }
    
    /**
     * Takes no lock, so two callers missing the same branch may both start a load. Returns null if
     * the load stores nothing under this id.
     */
    public BranchsInfo getBranchsInfoAndDB(Integer branchsId){
        BranchsInfo branchsInfo = dataMap.get(branchsId);
        if(branchsInfo == null){
            SpringContext.loadBranchsToCluster(branchsId);
            return dataMap.get(branchsId);
        }
        return branchsInfo;
    }

    public boolean isExist(Integer branchsId) {
        return dataMap.containsKey(branchsId);
    }

    public void deleteBranchsInfo(Integer branchsId) {
        BranchsInfo branchsInfo = dataMap.get(branchsId);
        if (branchsInfo != null) {
            // The same corp id always yields the same Integer object, so every local thread
            // changing this corp's branches shares this monitor.
            Integer corpInfoIdInteger = CorpInfoManager.getCorpInfoIdIngeger(branchsInfo.getCorpId());
            synchronized (corpInfoIdInteger) {
                corpStructureManager.lock(branchsInfo.getCorpId());
                try {
                    CorpInfoIndex corpInfoIndex = corpStructureManager.getCorpInfoIndex(branchsInfo.getCorpId());
                    if (corpInfoIndex != null) {
                        corpInfoIndex.deleteBranchsInfo(branchsInfo);
                        corpStructureManager.replaceCorpInfoIndex(corpInfoIndex);
                    }
                } finally {
                    corpStructureManager.unlock(branchsInfo.getCorpId());
                }
                // The branch entry is removed after the index update and after the structure lock
                // is released, but still inside the local monitor.
                dataMap.remove(branchsId);
            }
        }
    }

    //添加
    public void addBranchsInfo(BranchsInfo branchsInfo) {
        // Whether to put or replace is decided from this read, which is taken before any lock.
        // Both paths give the branch to the index and store the index with putCorpInfoIndex.
        BranchsInfo branchsInfo1 = dataMap.get(branchsInfo.getId());
        Integer corpInfoIdInteger = CorpInfoManager.getCorpInfoIdIngeger(branchsInfo.getCorpId());
        synchronized (corpInfoIdInteger) {
            corpStructureManager.lock(branchsInfo.getCorpId());
            try {
                CorpInfoIndex corpInfoIndex = corpStructureManager.getCorpInfoIndex(branchsInfo.getCorpId());
                if (branchsInfo1 == null) {
                    corpInfoIndex.addBranchsInfo(branchsInfo);
                    corpStructureManager.putCorpInfoIndex(corpInfoIndex);
                    dataMap.put(branchsInfo.getId(), branchsInfo);
                } else {
                    corpInfoIndex.addBranchsInfo(branchsInfo);
                    corpStructureManager.putCorpInfoIndex(corpInfoIndex);
                    // replace writes only if the key is still present, so a branch removed after
                    // the read above stays absent from this map.
                    dataMap.replace(branchsInfo.getId(), branchsInfo);
                }
            } finally {
                corpStructureManager.unlock(branchsInfo.getCorpId());
            }
        }
    }
    
    /**
     * Adds branches one at a time, each under its own monitor and lock. A null list is ignored.
     */
    public void addBranchsInfo(List<BranchsInfo> branchsInfos) {
        if (branchsInfos != null){
            for(BranchsInfo branchsInfo:branchsInfos){
                addBranchsInfo(branchsInfo);
            }
        }
    }
}
