/*
 * Keeps two indexes of live UDP clients: one by identification and then socket address, the other
 * by session id. Every method locks on this instance, so both indexes change together.
 */
package cn.com.midelia.core.server.udp;

import java.net.SocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * UDPSession列表
 * 
 */
class HashMapUdpClient {
	/**
	 * An inner map is created on the first add for an identification and dropped once it is
	 * emptied, so a null bucket means that identification has no clients.
	 */
	private Map<Integer, HashMap<SocketAddress, UdpClient>> sessions = new HashMap<Integer, HashMap<SocketAddress, UdpClient>>();
	private Map<Long, UdpClient> sessionsId = new HashMap<Long, UdpClient>();
	
	protected UdpClient getUdpClient(SocketAddress socketAddress, int identification) {
		UdpClient client = null;
		synchronized (this) {
			HashMap<SocketAddress, UdpClient> clientsByAddress = sessions.get(identification);
			if (clientsByAddress != null) {
				client = clientsByAddress.get(socketAddress);
			}
		}
		return client;
	}

	protected UdpClient getUdpClient(long sessionId) {
		UdpClient udpClient = null;
		synchronized (this) {
			udpClient = sessionsId.get(sessionId);
		}
		return udpClient;
	}

	protected void addUdpClient(UdpClient client, int identification){
		synchronized (this) {
			HashMap<SocketAddress, UdpClient> clientsByAddress = sessions.get(identification);
			if (clientsByAddress == null) {
				clientsByAddress = new HashMap<SocketAddress, UdpClient>();
				sessions.put(identification, clientsByAddress);
			}
			// A second client with the same address and identification replaces the first in the
			// address map.
			clientsByAddress.put(client.socketAddress, client);
			sessionsId.put(client.sessionId, client);
		}
	}

	protected void deleteUdpClient(UdpClient client, int identification) {
		synchronized (this) {
			HashMap<SocketAddress, UdpClient> clientsByAddress = sessions.get(identification);
			// If there is no bucket for the identification, nothing is removed, not even the
			// session-id entry.
			if (clientsByAddress != null) {
				sessionsId.remove(client.getSessionId());
				clientsByAddress.remove(client.socketAddress);
				if (clientsByAddress.size() == 0) {
					sessions.remove(identification);
				}
			}
		}
	}
}
