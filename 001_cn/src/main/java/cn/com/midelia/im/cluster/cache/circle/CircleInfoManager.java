/*
 * Cluster-wide cache of circle records held in two Hazelcast maps. One map is keyed by circle id,
 * and the other is keyed by corp id and holds each corp's list of circle ids and versions. Writes
 * that touch a corp's list lock that corp's key in the corp map, so adds and deletes for one corp
 * run one at a time across nodes. A CorpCircleInfo read from the map is changed locally and then
 * put back, and that put is what makes the change visible to the cluster. getCorpCircleInfoAndDB
 * fills a missing corp by seeding an empty entry and then loading from the database through
 * SpringContext.
 */
package cn.com.midelia.im.cluster.cache.circle;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.util.FastSearch;
import cn.com.midelia.wyt.db.SpringContext;

import com.hazelcast.core.IMap;

import java.util.ArrayList;
import java.util.List;

public class CircleInfoManager {

    private IMap<Integer, CircleInfo> dataMap = null;
    
    private IMap<Integer, CorpCircleInfo> dataCorpMap = null;
    
    private static CircleInfoManager circleInfoManager;
    
    private CircleInfoManager(){
        this.dataMap = HazelcastObject.getHazelcastInstance().getMap("CircleInfoCache_Cluster");
        this.dataCorpMap = HazelcastObject.getHazelcastInstance().getMap("CorpCircleInfoCache_Cluster");
    }
    
    public static CircleInfoManager getInstance(){
        if(circleInfoManager == null){
            synchronized (CircleInfoManager.class) {
                if(circleInfoManager == null){
                    circleInfoManager = new CircleInfoManager();
                }
            }
        }
        return circleInfoManager;
    }
    
    /**
     * The circle is cached only when its corp entry already exists; otherwise nothing is stored in
     * either map. If the id is already in the corp list, its version is updated rather than added
     * again.
     */
    public void addCircleInfo(CircleInfo circleInfo){
        Integer corpId = getCorpIdIngeger(circleInfo.getCorpId());
        dataCorpMap.lock(corpId);
        try{
            CorpCircleInfo corpCircleInfo =  dataCorpMap.get(circleInfo.getCorpId());
            if(corpCircleInfo != null){
                dataMap.put(circleInfo.getId(), circleInfo);
                corpCircleInfo.addCircle(circleInfo.getId(),circleInfo.getVersion());
                dataCorpMap.put(corpCircleInfo.getId(),corpCircleInfo);
            }
        }finally{
            dataCorpMap.unlock(corpId);
        }
    }
    
    /**
     * Reads the circle first to learn its corp, then removes it from both maps under that corp's
     * lock. An unknown circle id does nothing.
     */
    public void deleteCircleInfo(int circleID){
        CircleInfo circleInfo = dataMap.get(circleID );
        if(circleInfo != null){
            Integer corpId = getCorpIdIngeger(circleInfo.getCorpId());
            dataCorpMap.lock(corpId);
            try{
                dataMap.remove(circleID );
                CorpCircleInfo corpCircleInfo =  dataCorpMap.get(circleInfo.getCorpId());
                if(corpCircleInfo != null){
                    corpCircleInfo.deleteCircle(circleInfo.getId());
                    dataCorpMap.put(corpCircleInfo.getId(), corpCircleInfo);
                }
            }finally{
                dataCorpMap.unlock(corpId);
            }
        }
    }
    
    public CircleInfo getCircleInfoOnlyCluster(int circleID ){
        return dataMap.get(circleID );
    }
    
    public boolean isCorpCircleInfoExists(int corpId){
        return dataCorpMap.containsKey(corpId);
    }
    
    /**
     * The corp lock is held while a missing entry is seeded and loaded, so concurrent callers wait
     * and then find the loaded entry instead of loading again. The empty entry is put before the
     * load, so an addCircleInfo for this corp made after that put finds an entry instead of being
     * skipped.
     */
    public CorpCircleInfo getCorpCircleInfoAndDB(int corpId){
        Integer corpIdLock = getCorpIdIngeger(corpId);
        dataCorpMap.lock(corpIdLock);
        try{
            CorpCircleInfo corpCircleInfo =  dataCorpMap.get(corpId);
            if(corpCircleInfo == null){
                corpCircleInfo = new CorpCircleInfo(corpId);
                dataCorpMap.put(corpId, corpCircleInfo);
                SpringContext.loadCircleInfoToCluster(corpId);
                corpCircleInfo =  dataCorpMap.get(corpId);
            }
            return corpCircleInfo;
        }finally{
            dataCorpMap.unlock(corpIdLock);
        }
    }
    
    /**
     * Guarded by this instance's monitor. getCorpIdIngeger passes it to FastSearch to get the
     * Integer used as the corp lock key.
     */
    private List<Integer> corpIdList = new ArrayList<Integer>();
    
    public Integer getCorpIdIngeger(int corpId){
        Integer integer;
        synchronized (this) {
            integer = FastSearch.getInteger(corpIdList, corpId);
        }
        return integer;
    }
}
