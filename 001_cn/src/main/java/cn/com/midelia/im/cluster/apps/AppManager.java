/*
 * Stores applications in the cluster map "cluster-apps", grouped into lists by their position
 * value. put and putAll append to an existing group. init clears the map and rebuilds every group
 * from a full list. The versioned init also saves a JSON snapshot of the whole map through
 * DataInfoManager under the id "Application".
 */
package cn.com.midelia.im.cluster.apps;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.dto.apps.Application;

import com.hazelcast.core.IMap;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class AppManager {
	private IMap<Integer, List<Application>> appsMap = null;
	private static AppManager appManager;

	private AppManager() {
		appsMap = HazelcastObject.getHazelcastInstance().getMap("cluster-apps");
	}

	public static AppManager getInstance() {
		if (appManager == null) {
			synchronized (AppManager.class) {
				if (appManager == null) {
					appManager = new AppManager();
				}
			}
		}
		return appManager;
	}

	public void putAll(List<Application> apps) {
		if (apps != null) {
			for (Application app : apps) {
				put(app);
			}
		}
	}

	public void put(Application app) {
		if (app != null) {
			// The list read from the map is changed locally and then written back, because the map
			// holds only what is put; an app added twice appears twice.
			List<Application> apps = appsMap.get(app.getPosition());
			if (apps == null) {
				apps = new ArrayList<Application>();
			}
			apps.add(app);
			appsMap.put(app.getPosition(), apps);
		}
	}

	public void init(List<Application> apps) {
		appsMap.clear();
		if (apps != null) {
			// Distinct positions in first-seen order, so positions 2,1,2 give [2,1]; each group is
			// then filled by a pass over all apps, which keeps their input order.
			List<Integer> ptype = new ArrayList<>();
			for (Application app : apps) {
				if (!ptype.contains(app.getPosition())) {
					ptype.add(app.getPosition());
				}
			}
			List<Application> appsTemp = null;
			for (Integer t : ptype) {
				appsTemp = new ArrayList<Application>();
				for (Application app : apps) {
					if (app.getPosition().equals(t)) {
						appsTemp.add(app);
					}
				}
				appsMap.put(t, appsTemp);
			}
		}
	}

	public void init(List<Application> apps, int version) {
		init(apps);
		cachedData(version);
	}

	private void cachedData(int version) {
		DataInfo dataInfo = new DataInfo();
		dataInfo.setData(JSONArray.fromObject(appsMap).toString());
		dataInfo.setVersion(version);
		dataInfo.setId(Application.class.getSimpleName());
		DataInfoManager.getInstance().init(dataInfo);
	}
}
