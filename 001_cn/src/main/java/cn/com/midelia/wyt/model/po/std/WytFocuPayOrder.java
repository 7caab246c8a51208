/*
 * Serializable bean for one order: number, name, fee, note, payment method, status, date and the
 * owning user's id. Each field is read and written through a plain accessor with no validation.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单
 */
public class WytFocuPayOrder implements Serializable {

	private static final long serialVersionUID = 692736640708150953L;

	/**
	 * The class defines no equals or hashCode, so two instances with the same id still compare by
	 * identity.
	 */
	private Integer id;
	private String orderNo;
	private String orderName;
	/**
	 * A boxed Double, so an order with no fee reads null. Arithmetic on it must check for null
	 * first.
	 */
	private Double orderFee;
	private String orderNote;
	private String orderPaymethod;
	/**
	 * Status and payment method are free strings. Nothing here limits them to a fixed set of
	 * values.
	 */
	private String orderStatus;
	private Date orderDate;
	/**
	 * Kept as a bare user id rather than a linked user object, so nothing in this class confirms
	 * that such a user exists.
	 */
	private Integer userId;

	public WytFocuPayOrder() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public Double getOrderFee() {
		return orderFee;
	}

	public void setOrderFee(Double orderFee) {
		this.orderFee = orderFee;
	}

	public String getOrderNote() {
		return orderNote;
	}

	public void setOrderNote(String orderNote) {
		this.orderNote = orderNote;
	}

	public String getOrderPaymethod() {
		return orderPaymethod;
	}

	public void setOrderPaymethod(String orderPaymethod) {
		this.orderPaymethod = orderPaymethod;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
