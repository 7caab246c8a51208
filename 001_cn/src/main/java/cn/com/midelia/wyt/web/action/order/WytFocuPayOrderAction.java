/*
 * Handles paying for an order from the member's own account balance. cfmPayOrder saves an order
 * from the request fields as unpaid. payOrder later loads that order by its number, checks the
 * balance through bal, marks the order paid and records the spending against the user. The
 * request-bound fields carry order data between the form and these actions, and resoult carries
 * the message shown after payment. The class is prototype-scoped, so Spring creates a new instance
 * for each lookup and field values are not shared between lookups.
 */
package cn.com.midelia.wyt.web.action.order;

import cn.com.midelia.wyt.model.alipay.biz.IWytPayOrderBiz;
import cn.com.midelia.wyt.model.order.biz.IWytFocuPayOrderBiz;
import cn.com.midelia.wyt.model.po.std.WytFocuPayOrder;
import cn.com.midelia.wyt.model.po.std.WytUserMoney;
import cn.com.midelia.wyt.model.user.biz.IWytUserMoneyBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytFocuPayOrderAction<T> extends BaseAction {

	@Resource
	private IWytFocuPayOrderBiz wytFocuPayOrderBiz;
	@Resource
	private IWytPayOrderBiz wytPayOrderBiz;
	@Resource
	private IWytUserMoneyBiz wytUserMoneyBiz;

	private static final long serialVersionUID = 1L;
	private String orderNo = "";
	private String orderName = "";
	/**
	 * cfmPayOrder parses this with Double.parseDouble, so it must hold a plain decimal number; a
	 * blank or non-numeric value throws NumberFormatException.
	 */
	private String orderFee = "0.00";
	private String orderPaymethod;
	private String orderNote = "";
	/**
	 * Result message for the view; payOrder always leaves it set, either directly or through bal.
	 */
	private String resoult;

	/**
	 * @return the wytFocuPayOrderBiz
	 */
	public IWytFocuPayOrderBiz getWytFocuPayOrderBiz() {
		return wytFocuPayOrderBiz;
	}

	/**
	 * @param wytFocuPayOrderBiz
	 *            the wytFocuPayOrderBiz to set
	 */
	public void setWytFocuPayOrderBiz(IWytFocuPayOrderBiz wytFocuPayOrderBiz) {
		this.wytFocuPayOrderBiz = wytFocuPayOrderBiz;
	}
	
	/**
	 * @return the wytUserMoneyBiz
	 */
	public IWytUserMoneyBiz getWytUserMoneyBiz() {
		return wytUserMoneyBiz;
	}

	/**
	 * @param wytUserMoneyBiz
	 *            the wytUserMoneyBiz to set
	 */
	public void setWytUserMoneyBiz(IWytUserMoneyBiz wytUserMoneyBiz) {
		this.wytUserMoneyBiz = wytUserMoneyBiz;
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

	public String getOrderFee() {
		return orderFee;
	}

	public void setOrderFee(String orderFee) {
		this.orderFee = orderFee;
	}

	public String getOrderPaymethod() {
		return orderPaymethod;
	}

	public void setOrderPaymethod(String orderPaymethod) {
		this.orderPaymethod = orderPaymethod;
	}

	public String getOrderNote() {
		return orderNote;
	}

	public void setOrderNote(String orderNote) {
		this.orderNote = orderNote;
	}

	public String getResoult() {
		return resoult;
	}

	public void setResoult(String resoult) {
		this.resoult = resoult;
	}

	public String toIndex() {
		return "toIndex";
	}

	/**
	 * 生成支付订单
	 * 
	 * @return
	 */
	public String cfmPayOrder() {

		// An existing order with the same number is reused and overwritten, so confirming twice
		// updates one record instead of creating a second one.
		WytFocuPayOrder wytFocuPayOrder = wytFocuPayOrderBiz
				.getWytFocuPayOrder(this.getOrderNo());

		if (wytFocuPayOrder == null) {
			wytFocuPayOrder = new WytFocuPayOrder();
		}

		wytFocuPayOrder.setOrderNo(this.orderNo);
		wytFocuPayOrder.setUserId(this.getCurrentUser().getId());
		wytFocuPayOrder.setOrderDate(new Date());
		wytFocuPayOrder.setOrderFee(Double.parseDouble(this.orderFee));
		wytFocuPayOrder.setOrderName(orderName);
		wytFocuPayOrder.setOrderNote(this.orderNote);
		// Status and payment method are fixed here: the order always starts unpaid and as account
		// payment, whatever orderPaymethod holds.
		wytFocuPayOrder.setOrderStatus("未付款");
		wytFocuPayOrder.setOrderPaymethod("账户支付");

		wytFocuPayOrderBiz.savePayOrder(wytFocuPayOrder);
		return "payOrder";
	}

	/**
	 * 付款操作
	 * 
	 * @return
	 */
	public String payOrder() {

		// 根据订单号返回订单信息
		WytFocuPayOrder wytFocuPayOrder = wytFocuPayOrderBiz
				.getWytFocuPayOrder(this.getOrderNo());

		// A missing order or a negative fee ends in the failure message; a zero fee still goes on
		// to the balance check.
		if (wytFocuPayOrder != null && wytFocuPayOrder.getOrderFee() >= 0) {
			double fee = wytFocuPayOrder.getOrderFee();
			// When bal returns false it has already set the insufficient-balance message, so
			// nothing is saved and that message reaches the view.
			if (bal(this.getCurrentUser().getId(), fee)) {
				wytFocuPayOrder.setOrderStatus("已付款");
				wytFocuPayOrderBiz.savePayOrder(wytFocuPayOrder);

				// 账户支出额+订单金额
				wytUserMoneyBiz.userExpend(this.getCurrentUser().getId(),
						fee);
				setResoult("交易成功！");
			}
		} else {
			setResoult("交易失败！");
		}
		return "success";
	}

	/**
	 * 余额判断
	 */
	public boolean bal(Integer userId, double money) {
		WytUserMoney wytUserMoney = wytUserMoneyBiz.getWytUserMoney(userId);

		// True only when a balance row exists, the balance is non-zero and paying the fee leaves
		// no negative remainder. A balance of 50 with a fee of 30 leaves 20 and passes. A balance
		// of 50 with a fee of 60 fails. A balance of 0 fails even for a zero fee.
		if (wytUserMoney != null && wytUserMoney.getMoney() != 0
				&& !(wytUserMoney.getMoney() - money < 0.00)) {
			return true;
		}
		this.resoult = "账户余额不足！";
		return false;
	}

	/**
	 * 校验余额
	 */
	public boolean verify(Integer userId) {
		wytPayOrderBiz.getSumTotalFee(userId);
		wytUserMoneyBiz.getWytUserMoney(userId).getMoney();
		return false;
	}
}
