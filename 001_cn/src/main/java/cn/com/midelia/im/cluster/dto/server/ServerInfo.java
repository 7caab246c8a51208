/*
 * Holds one IM server's registration for the cluster: a numeric server id, its socket address as
 * text alongside a separate ip and port, a network type, and its maximum and current user counts.
 * Each field is a plain property with no checks, so each count is whatever the caller last set.
 */
package cn.com.midelia.im.cluster.dto.server;

import java.io.Serializable;

/**
 * One running IM server as registered in the cluster: its address, network type and load.
 */
public class ServerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long serverID;
	private String inetSocketAddressStr;
	private String ip;
	private Integer port;
	private Integer networkType;
	private int maxUserCount;
	/**
	 * Together with maxUserCount this gives the server's load; nothing here keeps it at or below
	 * that maximum.
	 */
	private int currentUserCount;

	public long getServerID() {
		return serverID;
	}

	public void setServerID(long serverID) {
		this.serverID = serverID;
	}

	public String getInetSocketAddressStr() {
		return inetSocketAddressStr;
	}

	public void setInetSocketAddressStr(String inetSocketAddressStr) {
		this.inetSocketAddressStr = inetSocketAddressStr;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public Integer getNetworkType() {
		return networkType;
	}

	public void setNetworkType(Integer networkType) {
		this.networkType = networkType;
	}

	public int getMaxUserCount() {
		return maxUserCount;
	}

	public void setMaxUserCount(int maxUserCount) {
		this.maxUserCount = maxUserCount;
	}

	public int getCurrentUserCount() {
		return currentUserCount;
	}

	public void setCurrentUserCount(int currentUserCount) {
		this.currentUserCount = currentUserCount;
	}
}
