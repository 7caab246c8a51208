/*
 * Captures this node's Hazelcast cluster address as a string when constructed. ServerManager keeps
 * these items in a shared list and compares the addresses to choose the master.
 */
package cn.com.midelia.im.cluster.server;

import cn.com.midelia.im.cluster.HazelcastObject;

import java.io.Serializable;

/**
 * 记录本服务器在集群中的地址
 */
class ServerItem implements Serializable {
	private static final long serialVersionUID = -8429712997055134272L;
	
	protected String localInetSocketAddress;
	
	public ServerItem() {
		synchronized (ServerItem.class) {
			localInetSocketAddress = HazelcastObject.getHazelcastInstance().getCluster().getLocalMember().getInetSocketAddress().toString();
		}
	}
}
