/*
 * Singleton front to the cluster map "CorpSettingInfoCache_Cluster", which holds CorpSettingInfo
 * values keyed by company id. getSetting checks the map, asks
 * SpringContext.loadCorpSettingToCluster to load a missing company, and then reads the map again;
 * addSetting writes an entry directly.
 */
package cn.com.midelia.im.cluster.cache.corp;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.wyt.db.SpringContext;

import com.hazelcast.core.IMap;

/**
 * 企业设置信息管理
 */
public class CorpSettingInfoManager {
	
	/**
	 * 单例实例
	 */
	private static CorpSettingInfoManager corpSettingInfoManager = null; 
	/**
	 * 企业设置Map
	 */
    private IMap<Integer, CorpSettingInfo> dataMap = null;
    
    private CorpSettingInfoManager(){
    	// Hazelcast returns the same distributed map for the same name on every member, so all
    	// nodes share these entries.
    	this.dataMap = HazelcastObject.getHazelcastInstance().getMap("CorpSettingInfoCache_Cluster");
    }
    /**
     * 获取企业设置信息管理单例
     * @return
     */
    public static CorpSettingInfoManager getInstance(){    	
    	// The outer null check skips locking once the instance exists; the inner check stops two
    	// threads that both saw null from each building a manager.
    	if(CorpSettingInfoManager.corpSettingInfoManager  == null){
    		synchronized(CorpSettingInfoManager.class){
    			if(CorpSettingInfoManager.corpSettingInfoManager  == null){
    				CorpSettingInfoManager.corpSettingInfoManager = new CorpSettingInfoManager();
    			}
    		}
    	}
        return CorpSettingInfoManager.corpSettingInfoManager;
    }
    /**
     * 判断集群中是否存在企业设置信息
     * @param id 企业ID
     * @return 存在返回true
     */
    public boolean clusterExists(Integer id) {
        return dataMap.containsKey(id);
    }
    /**
     * 根据企业ID从集群里GET出 企业设置信息,集群中不存在时先从数据库加载
     * @param id 企业ID
     * @return 成功返回企业设置信息 失败返回NULL
     */
	public CorpSettingInfo getSetting(Integer id){
		if(!clusterExists(id)){
			// After this load the map is read again; if the key is still absent, get returns null.
			SpringContext.loadCorpSettingToCluster(id);
		}
        return dataMap.get(id);
    }
    /**
     * 添加企业设置信息
     * @param corpSettingInfo 	企业设置信息
     */
    public void addSetting(CorpSettingInfo corpSettingInfo){
    	if(corpSettingInfo != null){
    		// Entries are keyed by getCorpId(), so a second setting for the same company replaces
    		// the first; a null argument is ignored.
    		dataMap.put(corpSettingInfo.getCorpId(), corpSettingInfo);
    	}
    }
}
