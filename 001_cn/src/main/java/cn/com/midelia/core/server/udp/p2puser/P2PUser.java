/*
 * Records one peer's id, remote address, reported local socket entries and last refresh time.
 * setSocketAddress also splits an InetSocketAddress into ip and port. check removes the peer from
 * its ManagerP2PUser once more than 100 seconds have passed since the last refresh.
 */
package cn.com.midelia.core.server.udp.p2puser;

import cn.com.midelia.core.server.udp.p2p.SocketInfoProtocol;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Date;

public class P2PUser {
	private int id;
	private String ip;
	private int port;

	protected SocketAddress socketAddress;
	private SocketInfoProtocol[] localSocketInfo;

	/**
	 * Epoch milliseconds, set at construction and by setLastTime, and compared with the current
	 * time in check.
	 */
	private long lastTime;

	ManagerP2PUser managerP2PUser;

	public P2PUser(ManagerP2PUser managerP2PUser) {
		Date dt = new Date();// 如果不需要格式,可直接用dt,dt就是当前系统时间
		lastTime = dt.getTime();
		this.managerP2PUser = managerP2PUser;
	}

	public void setLastTime() {
		lastTime = System.currentTimeMillis();
	}

	public long getLastTime() {
		return lastTime;
	}

	public SocketInfoProtocol[] getLocalSocketInfo() {
		return localSocketInfo;
	}

	public void setLocalSocketInfo(SocketInfoProtocol[] localSocketInfo) {
		this.localSocketInfo = localSocketInfo;
	}

	public SocketAddress getSocketAddress() {
		return socketAddress;
	}

	public void setSocketAddress(SocketAddress socketAddress) {
		this.socketAddress = socketAddress;
		// Any other kind of SocketAddress leaves ip and port unchanged.
		if (socketAddress instanceof InetSocketAddress) {
			InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
			this.ip = inetSocketAddress.getAddress().getHostAddress();
			this.port = inetSocketAddress.getPort();
		}
	}

	public void setPort(int value) {
		this.port = value;
	}

	public int getPort() {
		return this.port;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIp() {
		return this.ip;
	}

	public void check() {
		// 超过100秒未更新则移除
		if ((System.currentTimeMillis() - lastTime) > 100 * 1000) {
			// For example, lastTime 0 and a current time of 100001 give 100001 > 100000, so the
			// user is deleted, while exactly 100000 keeps it.
			managerP2PUser.deleteUser(this);
		}
	}
}
