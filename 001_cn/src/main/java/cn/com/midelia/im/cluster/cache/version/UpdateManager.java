/*
 * Keeps update records in a cluster-wide Hazelcast map keyed by package name, reached through one
 * lazily built instance per JVM. init replaces the whole map from a loaded source, put replaces a
 * single entry, and the two getUpdate overloads look an entry up either by package name or by its
 * version field.
 */
package cn.com.midelia.im.cluster.cache.version;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;
import com.hazelcast.query.SqlPredicate;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UpdateManager {
	public static final String CLUSTER_UPDATE_VERSION_KEY = "cluster-update-version";
	
	private IMap<String, UpdateInfo> updates = null;
	
	private UpdateManager(){
		updates = HazelcastObject.getHazelcastInstance().getMap(CLUSTER_UPDATE_VERSION_KEY);
	}
	
	/**
	 * The holder class is loaded, and the map fetched from Hazelcast, only on the first
	 * getInstance call.
	 */
	private static class UpdateManagerHolder{
		static UpdateManager updateManager = new UpdateManager();
	}
	
	public void init(Map<String, UpdateInfo> updates){
		if(updates == null)
			return;
		// A null source leaves the map as it is; otherwise the map is emptied and refilled,
		// skipping null or blank keys.
		this.updates.clear();
		
		Iterator<String> update = updates.keySet().iterator();
		String k;
		while(update.hasNext()){
			k = update.next();
			if(StringUtils.isNotBlank(k))
				this.updates.put(k,  updates.get(k));
		}
	}
	
	public static UpdateManager getInstance(){
		return UpdateManagerHolder.updateManager;
	}
	
	public void put(String packageName, UpdateInfo updateInfo){
		if(updates.containsKey(packageName))
			updates.remove(packageName);
		updates.put(packageName, updateInfo);
	}
	
	public UpdateInfo getUpdate(Integer version){
		// Runs a Hazelcast SQL predicate on each entry's version field, e.g. version 3 gives
		// "version=3"; the first entry the result yields is returned, or null when none match.
		Collection<UpdateInfo> useres = updates.values(new SqlPredicate("version="+version));
		if(!useres.isEmpty()){
			Iterator<UpdateInfo> iterator = useres.iterator();
			if(iterator.hasNext()){
				return iterator.next();
			}
		}
		
		return null;
	}
	
	public UpdateInfo getUpdate(String packageName){
		return updates.containsKey(packageName) ? updates.get(packageName) : null;
	}
	
	public void clear(){
		updates.clear();
	}
}
