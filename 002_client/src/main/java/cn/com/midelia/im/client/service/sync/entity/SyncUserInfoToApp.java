/*
 * Bundles the account to sync, an enterprise-edition flag and an order number.
 * SynchronizeOperator.userInfoToApp builds one through the three-argument constructor and passes
 * it to the service call.
 */
package cn.com.midelia.im.client.service.sync.entity;

/**
 * 同步用户信息到APP Entity
 * 
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 * 客户端开发使用
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 *
 */
public class SyncUserInfoToApp {
	/**
	 * 被同步人的账号
	 */
	private String account;
	/**
	 * 被同步人是否是企业APP版本
	 */
	private boolean corp = false;
	/**
	 * 订购编号
	 */
	private Integer subscribeId;
	
	/**
	 * Leaves account and subscribeId null and corp false, for code that fills the bean through
	 * setters.
	 */
	public SyncUserInfoToApp(){
		
	}
	
	public SyncUserInfoToApp(String account, boolean corp, Integer subscribeId) {
		this.account = account;
		this.corp = corp;
		this.subscribeId = subscribeId;
	}
	public String getAccount() {
		return account;
	}
	public boolean isCorp() {
		return corp;
	}
	public Integer getSubscribeId() {
		return subscribeId;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setCorp(boolean corp) {
		this.corp = corp;
	}
	public void setSubscribeId(Integer subscribeId) {
		this.subscribeId = subscribeId;
	}
}
