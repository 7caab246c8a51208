/*
 * Holds one user top-up order: its number, name, fee, note, payment method, default bank, buyer
 * email, status and date, a trade_no, the user id, the operator id and an update date. Every field
 * starts null and is read and written only through paired getters and setters, with no checks and
 * no derived values, so any rules on these fields live in the code that fills them.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户充值订单
 */
public class WytPayOrder implements Serializable {

	private static final long serialVersionUID = 808853736053607708L;

	private Integer id;
	private String orderNo;
	private String orderName;
	/**
	 * Nullable Double; any arithmetic on it is binary floating point, so for example adding 0.1
	 * and 0.2 gives 0.30000000000000004.
	 */
	private Double orderFee;
	private String orderNote;
	private String orderPaymethod;
	private String orderDefaultBank;
	private String orderBuyerEmail;
	/**
	 * Free text; no status values are defined or checked here.
	 */
	private String orderStatus;
	private Date orderDate;
	/**
	 * The underscore carries into the accessor names getTrade_no and setTrade_no.
	 */
	private String trade_no;
	/**
	 * Both userId and upersonNo are bare Integer ids, not linked WytUser objects.
	 */
	private Integer userId;
	private Integer upersonNo; //操作人
	/**
	 * Separate from orderDate; nothing here sets or compares either date.
	 */
	private Date udate;

	public WytPayOrder() {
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

	public String getOrderDefaultBank() {
		return orderDefaultBank;
	}

	public void setOrderDefaultBank(String orderDefaultBank) {
		this.orderDefaultBank = orderDefaultBank;
	}

	public String getOrderBuyerEmail() {
		return orderBuyerEmail;
	}

	public void setOrderBuyerEmail(String orderBuyerEmail) {
		this.orderBuyerEmail = orderBuyerEmail;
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

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUpersonNo() {
		return upersonNo;
	}

	public void setUpersonNo(Integer upersonNo) {
		this.upersonNo = upersonNo;
	}

	public Date getUdate() {
		return udate;
	}

	public void setUdate(Date udate) {
		this.udate = udate;
	}
}
