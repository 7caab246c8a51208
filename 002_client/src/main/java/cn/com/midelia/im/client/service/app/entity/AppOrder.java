/*
 * Plain bean holding an order's code, subscriber, operator and time, all as strings; orderTime is
 * stored as text and never parsed here. The no-arg constructor with setters lets a bean mapper
 * fill it field by field.
 */
package cn.com.midelia.im.client.service.app.entity;

public class AppOrder {

	private String orderCode;
	
	private String orderSubscriber;
	
	private String orderOperator;
	
	private String orderTime;
	
	public AppOrder() {}
	
	public AppOrder(String orderCode, String orderSubscriber, String orderOperator, String orderTime) {
		this.orderCode = orderCode;
		this.orderSubscriber = orderSubscriber;
		this.orderOperator = orderOperator;
		this.orderTime = orderTime;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getOrderSubscriber() {
		return orderSubscriber;
	}

	public void setOrderSubscriber(String orderSubscriber) {
		this.orderSubscriber = orderSubscriber;
	}

	public String getOrderOperator() {
		return orderOperator;
	}

	public void setOrderOperator(String orderOperator) {
		this.orderOperator = orderOperator;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
}
