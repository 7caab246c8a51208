/*
 * Carries a subscription request: who it is for, the app version code and the payment mode.
 * UserOperator.subscribe builds it and maps the service reply to UserSubscribeAppOrder.
 */
package cn.com.midelia.im.client.service.user.entity;

/**
 * 用户订购APP实体
 * 
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 * 客户端开发使用
 * ～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
 *
 */
public class UserSubscribeApp {
	/**
	 * 操作者
	 */
	private String operator;
	/**
	 * 程序版本code
	 */
	private String appVersionCode;
	/**
	 * 支付方式
	 */
	private Integer paymode;
	
	public UserSubscribeApp(){}
	
	/**
	 * UserOperator.subscribe passes the subscribing account as the first argument, so that value
	 * lands in the operator field; paymode may be null.
	 */
	public UserSubscribeApp(String operator, String appVersionCode, Integer paymode){
		this.operator = operator;
		this.appVersionCode = appVersionCode;
		this.paymode = paymode;
	}
	
	public String getOperator() {
		return this.operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getAppVersionCode() {
		return this.appVersionCode;
	}
	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}
	public Integer getPaymode() {
		return this.paymode;
	}
	public void setPaymode(Integer paymode) {
		this.paymode = paymode;
	}
}
