/*
 * Singleton front to the cluster map "CorpUserInfoCache_Cluster", keyed by user id, which keeps
 * each company's CorpInfoIndex from CorpStructureManager in step with the cached users. Writes and
 * deletes first synchronize on the Integer that CorpInfoManager hands out for the company, then
 * take corpStructureManager's lock for that corpId. They change the index and store it back,
 * release the lock in a finally block, and change the user map last. Reads either go only to the
 * map or fall back to SpringContext to load a missing user.
 */
package cn.com.midelia.im.cluster.cache.corp;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpInfoIndex;
import cn.com.midelia.im.cluster.cache.corp.structure.CorpStructureManager;
import cn.com.midelia.wyt.db.SpringContext;

import com.hazelcast.core.IMap;

import java.util.List;

/**
 * 公司人员管理
 */
public class CorpUserInfoManager {
	
	private static CorpUserInfoManager corpUserInfoManager;
	/**
	 * Set when this class is first initialized, so CorpStructureManager.getInstance() runs before
	 * any manager instance exists.
	 */
	private static CorpStructureManager corpStructureManager = CorpStructureManager.getInstance();
    private IMap<Integer, CorpUserInfo> dataMap = null;
    
    private CorpUserInfoManager(){
    	this.dataMap = HazelcastObject.getHazelcastInstance().getMap("CorpUserInfoCache_Cluster");
    }
    /**
     * 获取公司人员管理单例
     * @return
     */
    public static CorpUserInfoManager getInstance(){    	
    	if(CorpUserInfoManager.corpUserInfoManager  == null){
    		synchronized(CorpUserInfoManager.class){
    			if(CorpUserInfoManager.corpUserInfoManager  == null){
    				CorpUserInfoManager.corpUserInfoManager = new CorpUserInfoManager();
    			}
    		}
    	}
    	
        return CorpUserInfoManager.corpUserInfoManager;
    }

    /**
     * 从集群中取单个公司人员信息
     * @param corpUserID	
     * @return 公司人员信息,不存在返回NULL
     */
    public CorpUserInfo getCorpUserOnlyCluster(Integer corpUserID){
        // No database fallback here; a user that has not been loaded gives null.
        return dataMap.get(corpUserID);
    }
    
    /**
     * 从集群中取单个公司人员信息-无则从数据库获取
     * @param userId	
     * @return 公司人员信息
     */
    public CorpUserInfo getCorpUserAndDB(int userId){
		// The int id is boxed to Integer for the lookup, which matches the map's key type.
		CorpUserInfo corpUserInfo = dataMap.get(userId);
		if(corpUserInfo == null){
			// After the load the map is read again; if the load stored nothing, the method still
			// returns null.
			SpringContext.loadCorpUserToCluster(userId);			
			corpUserInfo = dataMap.get(userId);
		}
		else{
			// This runs only for a cached user. When the Integer held for the user's company
			// equals its corpId, CorpInfoManager's lock for that company is taken and released at
			// once, then the negated value is passed to setCorpInfoIdIngeger (5 becomes -5). If
			// getCorpInfoIdIngeger later returns -5, the equals test against corpId 5 fails and
			// this block is skipped.
			Integer corpInfoIdInteger = CorpInfoManager.getCorpInfoIdIngeger(corpUserInfo.getCorpId());
			if(corpInfoIdInteger.equals(corpUserInfo.getCorpId())){
				synchronized(corpInfoIdInteger){
					CorpInfoManager.getInstance().lock(corpUserInfo.getCorpId());
					CorpInfoManager.getInstance().unLock(corpUserInfo.getCorpId());
					CorpInfoManager.setCorpInfoIdIngeger(corpUserInfo.getCorpId(), new Integer(-corpInfoIdInteger.intValue()));
				}
			}
		}
		return corpUserInfo;
    }
    
    
    /**
     * 删除单个公司人员信息
     * @param corpUserID
     */
    public void deleteCorpUser(Integer corpUserID){
    	
    	// An id that is not in the map makes the call do nothing.
    	CorpUserInfo corpUserInfo = dataMap.get(corpUserID);
    	if(corpUserInfo != null){
	    	Integer corpInfoIdIngeger = CorpInfoManager.getCorpInfoIdIngeger(corpUserInfo.getCorpId());
	    	synchronized(corpInfoIdIngeger){
	    		corpStructureManager.lock(corpUserInfo.getCorpId());
	    		try{
			    	CorpInfoIndex corpInfoIndex = corpStructureManager.getCorpInfoIndex(corpUserInfo.getCorpId());
			    	// For a company without an index, only the user-map entry is removed.
			    	if(corpInfoIndex!=null){
			    		corpInfoIndex.deleteCorpUserInfo(corpUserInfo);
			    		corpStructureManager.putCorpInfoIndex(corpInfoIndex);
			    	}
	    		} finally {
	    			corpStructureManager.unlock(corpUserInfo.getCorpId());
	    		}
		    	// Removed after the structure lock is released, but still inside the per-company
		    	// synchronized block.
		    	dataMap.remove(corpUserID);
	    	}
    	}
    }
    
    /**
     * 判断是否存在
     * @param corpUserID
     * @return
     */
    public boolean isExist(Integer corpUserID){
    	return dataMap.containsKey(corpUserID);
    }

    /**
     * 添加或替换单个公司人员信息
     * @param corpUserInfo
     */
    public void addCorpUserInfo(CorpUserInfo corpUserInfo){
		// The old entry is read before any lock is taken, and it only decides between put and
		// replace. corpUserInfo must be non-null, with its id and corpId set.
		CorpUserInfo oldCorpUserInfo = dataMap.get(corpUserInfo.getId());
		
		Integer corpInfoIdIngeger = CorpInfoManager.getCorpInfoIdIngeger(corpUserInfo.getCorpId());
		synchronized(corpInfoIdIngeger){
			corpStructureManager.lock(corpUserInfo.getCorpId());
			try{
				CorpInfoIndex corpInfoIndex = corpStructureManager.getCorpInfoIndex(corpUserInfo.getCorpId());
				
				if(oldCorpUserInfo == null){
					// Whether the user is new or already cached, deleted users are passed to
					// deleteCorpUserInfo and all others to addCorpUserInfo, and the index is
					// written back before the user map changes.
					if(!corpUserInfo.isDeleted()){
						corpInfoIndex.addCorpUserInfo(corpUserInfo);
						corpStructureManager.putCorpInfoIndex(corpInfoIndex);//更新企业结构索引
		        	}else {
		        		corpInfoIndex.deleteCorpUserInfo(corpUserInfo);
		        		corpStructureManager.putCorpInfoIndex(corpInfoIndex);
		        	}
					dataMap.put(corpUserInfo.getId(), corpUserInfo);
				}
				else{
	
					if(corpUserInfo.isDeleted()){
						corpInfoIndex.deleteCorpUserInfo(corpUserInfo);
					}
					else{
						corpInfoIndex.addCorpUserInfo(corpUserInfo);
					}
					corpStructureManager.putCorpInfoIndex(corpInfoIndex);
					// replace writes only when the key is still present, following the
					// ConcurrentMap contract that IMap implements.
					dataMap.replace(corpUserInfo.getId(), corpUserInfo);
					
				}
			}finally{
				corpStructureManager.unlock(corpUserInfo.getCorpId());
			}
		}
    }
    

    /**
     * 批量添加或替换公司人员信息
     * @param corpUserInfoList
     */
    public void addCorpUserInfo(List<CorpUserInfo> corpUserInfoList){
    	if(corpUserInfoList != null){
    	
	    	// Each element goes through the single-user method, so locks are taken and released
	    	// once per user; a null list is ignored.
	    	for(CorpUserInfo corpUserInfo:corpUserInfoList){
	    		addCorpUserInfo(corpUserInfo);
	    	}
    	}
    }
}
