/*
 * Keeps a cluster-wide flag in the shared map system-argument telling whether the data loader has
 * started, and when run as a thread starts the ServerManager singleton.
 */
package cn.com.midelia.im.cluster;

import cn.com.midelia.im.cluster.server.ServerManager;

import com.hazelcast.core.IMap;

/**
 * 服务器管理
 */
public class ServerManagerBean extends Thread {

	private static IMap<String, Boolean> system = HazelcastObject.getHazelcastInstance().getMap("system-argument");

	static {
		// Seeds false only when the key is absent, so a member joining later does not reset a true
		// flag already set by another member.
		if (!system.containsKey("dataloader-startup")) {
			system.put("dataloader-startup", false);
		}
	}

	@Override
	public void run() {
		ServerManager.getInstance();
	}

	/**
	 * 标记数据加载器已启动
	 */
	public static void dataLoaderStartup() {
		system.put("dataloader-startup", true);
	}

	/**
	 * 数据加载器是否已启动
	 */
	public static boolean isDataLoaderStartup() {
		return system.get("dataloader-startup");
	}

}
