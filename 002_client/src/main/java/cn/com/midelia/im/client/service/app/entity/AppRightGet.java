/*
 * Query for application rights, identified either by app id (constructors) or by subscription id
 * (builders), optionally narrowed by role id. No constructor or builder sets appId and subscribeId
 * together; a caller needing both must use setters.
 */
package cn.com.midelia.im.client.service.app.entity;

public class AppRightGet {
	
	private Integer subscribeId;
	
	private Integer appId;
	
	private Integer roleId;
	
	public AppRightGet() {}
	
	public AppRightGet(Integer appId, Integer roleId) {
		this.appId = appId;
		this.roleId = roleId;
	}
	
	public AppRightGet(Integer appId) {
		this.appId = appId;
	}
	
	public static AppRightGet buildForSubscribe(Integer subscribeId) {
		AppRightGet get = new AppRightGet();
		get.setSubscribeId(subscribeId);
		return get;
	}
	
	/**
	 * Like the one-argument builder, but also sets roleId; appId stays null.
	 */
	public static AppRightGet buildForSubscribe(Integer subscribeId, Integer roleId) {
		AppRightGet get = new AppRightGet();
		get.setRoleId(roleId);
		get.setSubscribeId(subscribeId);
		return get;
	}
	
	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getSubscribeId() {
		return subscribeId;
	}

	public void setSubscribeId(Integer subscribeId) {
		this.subscribeId = subscribeId;
	}
	
	
}
