/*
 * Shares the product licence across the cluster through the Hazelcast map "PACache_Cluster", keyed
 * by product name. init writes under "IM" and the no-argument get reads that same key, so it
 * returns null until init has run on some node.
 */
package cn.com.midelia.im.cluster.auth;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

public class ProductAuthorityManager {
	private static ProductAuthorityManager productAuthorityManager;
	private static IMap<String, ProductAuthority> dataMap;

	private ProductAuthorityManager() {
		dataMap = HazelcastObject.getHazelcastInstance().getMap("PACache_Cluster");
	}

	public static ProductAuthorityManager getInstance() {
		if (null == productAuthorityManager) {
			synchronized (ProductAuthorityManager.class) {
				if (null == productAuthorityManager) {
					productAuthorityManager = new ProductAuthorityManager();
				}
			}
		}
		return productAuthorityManager;
	}

	public ProductAuthority get() {
		return get("IM");
	}

	public ProductAuthority get(String pname) {
		return dataMap.get(pname);
	}

	public void init(ProductAuthority productAuthority) {
		// 目前只保存IM权限
		dataMap.put("IM", productAuthority);
	}
}
