/*
 * Holds visitors in a cluster-wide Hazelcast map keyed by visitor id, plus a second map from plan
 * id to the visitor ids in that plan. Adding a new visitor or deleting one updates the plan index
 * under a per-plan Hazelcast lock before the visitor map changes. serverClose sweeps every visitor
 * when a server stops.
 */
package cn.com.midelia.im.cluster.customerservice;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.logic.support.SendVisitInfoToCustomerService;
import cn.com.midelia.im.protocol.VisitInfoProtocol;

import com.hazelcast.core.IMap;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * 接入用户集群管理
 *
 */
public class VisitorUserManager {
	private static VisitorUserManager visitorUserManager;

	private IMap<Integer, VisitorUser> userMap = null;//接入用户列表
	private IMap<Integer, VisitorUserPlanIndex> visitorUserPlanIndexMap = null;//planID对应的接入用户列表
	/**
	 * Both maps come from the shared Hazelcast instance by name, so every node using these names
	 * sees the same entries.
	 */
	private VisitorUserManager(){
		userMap = HazelcastObject.getHazelcastInstance().getMap("VisitorCache_Cluster");
		visitorUserPlanIndexMap = HazelcastObject.getHazelcastInstance().getMap("VisitorUserPlanIndexCache_Cluster");
	}
	
	public static VisitorUserManager getInstance(){
		if(visitorUserManager == null){
			synchronized(VisitorUserManager.class){
				if(visitorUserManager == null){
					visitorUserManager = new VisitorUserManager();
				}
			}
		}
		return visitorUserManager;
	}
	
	public void addVisitorUser(VisitorUser visitorUser){
		VisitorUser visitorUser1 = userMap.get(visitorUser.getId());
		if(visitorUser1 == null){
			synchronized(VisitorUserManager.class){
				// The map lock on the plan id guards the read, change and write-back of the index
				// across nodes; the synchronized block only covers this process.
				visitorUserPlanIndexMap.lock(visitorUser.getPlanID());
				try {
					VisitorUserPlanIndex visitorUserPlanIndex = visitorUserPlanIndexMap.get(visitorUser.getPlanID());
					if(visitorUserPlanIndex == null){
						visitorUserPlanIndex = new VisitorUserPlanIndex(visitorUser.getPlanID());
					}
					visitorUserPlanIndex.addVisitorUser(visitorUser.getId());
					// Hazelcast map values are copies, so the changed index must be put back to
					// take effect.
					visitorUserPlanIndexMap.put(visitorUserPlanIndex.getPlanId(), visitorUserPlanIndex);
				} finally {
					visitorUserPlanIndexMap.unlock(visitorUser.getPlanID());
				}

			}
			userMap.put(visitorUser.getId(), visitorUser);
		}else{
			// An existing visitor is only replaced; its plan index entry is left untouched.
			userMap.replace(visitorUser.getId(), visitorUser);
		}
	}
	
	public VisitorUser getVisitorUser(Integer id){
		return userMap.get(id);
	}
	
	public void deleteVisitorUser(Integer id){
		VisitorUser visitorUser1 = userMap.get(id);
		
		if(visitorUser1 != null){
			synchronized(VisitorUserManager.class){
				visitorUserPlanIndexMap.lock(visitorUser1.getPlanID());
				try {
					VisitorUserPlanIndex visitorUserPlanIndex = visitorUserPlanIndexMap.get(visitorUser1.getPlanID());
					if(visitorUserPlanIndex != null){
						visitorUserPlanIndex.deleteVisitorUser(visitorUser1.getId());
						visitorUserPlanIndexMap.put(visitorUserPlanIndex.getPlanId(), visitorUserPlanIndex);
					}
				} finally {
					visitorUserPlanIndexMap.unlock(visitorUser1.getPlanID());
				}
			}
			userMap.remove(id);
		}
	}

	public VisitorUserPlanIndex getVisitorUserPlanIndex(int planID) {
		return visitorUserPlanIndexMap.get(planID);
	}
	
	/**
	 * 当服务关闭的时候
	 * @param serverID
	 */
	public void serverClose(long serverID) {
		Iterator<Integer> userIterator;
		Collection<Integer> userCollection = userMap.keySet();
		userIterator = userCollection.iterator();
		while(userIterator.hasNext())
		{
			VisitorUser visitorUser = userMap.get(userIterator.next());
			if(visitorUser != null){
				// The visitor here is a copy taken from the map, so removing its channels only
				// lasts once it is stored again below.
				visitorUser.deleteSocketInfo(serverID);
				VisitInfoProtocol visitInfoProtocol = visitorUser.getVisitInfoProtocol();
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
				visitInfoProtocol.setLeaveTime(formatter.format(new Date()));
				// For example, a visitor whose only channel was on the closing server ends with an
				// empty list and state 0. It is deleted, not stored again, and still sent to
				// customer service. A visitor with a channel on another server keeps state 1 or 2
				// and is replaced in the map.
				if(visitorUser.isonline() == false){
					visitorUserManager.deleteVisitorUser(visitorUser.getId());
				}
				visitorUser.setVisitInfoProtocol(visitInfoProtocol);
				if(visitInfoProtocol.getState() > 0 || visitorUser.isonline()){
					getInstance().addVisitorUser(visitorUser);
				}
				SendVisitInfoToCustomerService.send(visitorUser);
			}
		}
	}
}
