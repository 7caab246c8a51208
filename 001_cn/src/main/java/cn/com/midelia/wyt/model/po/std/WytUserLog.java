/*
 * Records one login session of a user: the user, the login and exit times as Long values, the
 * client IP and port, the MAC address and OS, and the client software details. The user appears
 * twice, as the wytUser reference and as a plain userId, and nothing in this class fills one from
 * the other.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 用户登录日志
 */
public class WytUserLog implements Serializable {

	private static final long serialVersionUID = 575094889833290988L;

	private Long id;
	private WytUser wytUser;
	private Integer userId; //与 wytUser 同列，只读
	/**
	 * Both times are Long, so exitTime stays null until it is set; this class does not fix their
	 * unit.
	 */
	private Long loginTime;
	private Long exitTime;
	private String ip;
	private Integer port;
	private String mac;
	private String os;
	private String environment;
	private String progresslist;
	private String clientVersion;
	private Integer clientSoftMajorType;
	private Integer clientSoftNetworkType;

	public WytUserLog() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}

	public Long getExitTime() {
		return exitTime;
	}

	public void setExitTime(Long exitTime) {
		this.exitTime = exitTime;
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

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getProgresslist() {
		return progresslist;
	}

	public void setProgresslist(String progresslist) {
		this.progresslist = progresslist;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public Integer getClientSoftMajorType() {
		return clientSoftMajorType;
	}

	public void setClientSoftMajorType(Integer clientSoftMajorType) {
		this.clientSoftMajorType = clientSoftMajorType;
	}

	public Integer getClientSoftNetworkType() {
		return clientSoftNetworkType;
	}

	public void setClientSoftNetworkType(Integer clientSoftNetworkType) {
		this.clientSoftNetworkType = clientSoftNetworkType;
	}

	/**
	 * Sets only wytUser; the userId field and every other field stay null on an object built this
	 * way.
	 */
	public WytUserLog(Integer userId) {
		this.wytUser = new WytUser(userId);
	}
}
