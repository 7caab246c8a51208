/*
 * Holds one sign-on session: a random main ticket, the app, identity and corporate flag, the login
 * time and the session's service tickets. The login name and number are copied from
 * UserInfoManager when the identity is found there, and both stay null otherwise.
 */
package cn.com.midelia.im.cluster.auth;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class User implements Serializable {
	public static final String IDENTITY_SPLIT = ":!:";
	private static final long serialVersionUID = -1853606353019844533L;
	private String appId;
	private String identity;
	private String mainTicket;
	private boolean corp;
	private long loginTime;
	private List<String> clientkeys = new ArrayList<>();
	// 企业编号或者应用用户编号
	private String loginName;
	private String loginNumber;

	/**
	 * Composite key for SSOAuthorityManager's identity map: app, identity and corp flag joined by
	 * IDENTITY_SPLIT, for example "IM:!:u1:!:true".
	 */
	public String getIdenity() {
		return appId + IDENTITY_SPLIT + identity + IDENTITY_SPLIT + corp;
	}

	public User(boolean corp, String appId, String identity) {
		// The prefix plus the 32 hex digits of a random UUID with its dashes removed.
		mainTicket = "main-ticket-" + UUID.randomUUID().toString().replace("-", "");
		this.appId = appId;
		this.identity = identity;
		UserInfo userInfo = UserInfoManager.getInstance().getUserInfo(identity);
		if (userInfo != null) {
			loginName = userInfo.getLoginName();
			loginNumber = userInfo.getLoginNumber();
		}
		loginTime = System.currentTimeMillis();
		this.corp = corp;
	}

	public String getMainTicket() {
		return mainTicket;
	}

	public String getAppId() {
		return appId;
	}

	public boolean isCorp() {
		return corp;
	}

	/**
	 * Returns the list itself, not a copy; callers add service tickets to it directly.
	 */
	public List<String> getClientkeys() {
		return clientkeys;
	}

	public void setClientkeys(List<String> clientkeys) {
		this.clientkeys = clientkeys;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public static String getIdentitySplit() {
		return IDENTITY_SPLIT;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getLoginNumber() {
		return loginNumber;
	}
}
