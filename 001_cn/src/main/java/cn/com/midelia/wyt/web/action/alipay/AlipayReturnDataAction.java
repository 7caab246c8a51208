/*
 * Handles the two Alipay callbacks for account top-ups: a server-to-server notification and a
 * browser redirect back to the site. Both collect the request parameters into a flat map, verify
 * them with AlipayNotify and load the pay order by out_trade_no. When the trade status reports
 * payment and the order still waits for payment, they mark the order paid and credit the order's
 * user with total_fee. The first callback to do this changes the order's status, so the second one
 * finds it no longer waiting and credits nothing.
 */
package cn.com.midelia.wyt.web.action.alipay;

import cn.com.midelia.wyt.model.alipay.biz.IWytPayOrderBiz;
import cn.com.midelia.wyt.model.po.std.WytPayOrder;
import cn.com.midelia.wyt.model.user.biz.IWytUserMoneyBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import com.alipay.util.AlipayNotify;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 
* 类描述：   
* 支付宝服务器异步返回页面/支付宝支持跳转同步返回页面
*
 */
@Scope("prototype")
@Controller
public class AlipayReturnDataAction extends BaseAction {

	private static final long serialVersionUID = 1L;

	@Resource
	private IWytPayOrderBiz wytPayOrderBiz;
	
	@Resource
	private IWytUserMoneyBiz wytUserMoneyBiz;

	/**
	 * The payment fields are filled through setters whose names match the callback parameters, and
	 * both verify methods read them.
	 */
	private String trade_no = "";// 支付宝交易号

	private String out_trade_no = "";// 订单号

	private String total_fee = "";// 交易金额

	private String subject = "";// 商品名称

	private String body = "";// 商品描述

	private String buyer_email;// 付款支付宝账号

	private String trade_status = "";// 交易状态

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String outTradeNo) {
		out_trade_no = outTradeNo;
	}

	/**
	 * Message shown by the page that verifyReturn leads to; the page reads it through
	 * getStrResult.
	 */
	String strResult = "";

	public String getStrResult() {
		return strResult;
	}

	public void setStrResult(String strResult) {
		this.strResult = strResult;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String tradeNo) {
		trade_no = tradeNo;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String totalFee) {
		total_fee = totalFee;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBuyer_email() {
		return buyer_email;
	}

	public void setBuyer_email(String buyerEmail) {
		buyer_email = buyerEmail;
	}

	public String getTrade_status() {
		return trade_status;
	}

	public void setTrade_status(String tradeStatus) {
		trade_status = tradeStatus;
	}

	public void setWytPayOrderBiz(IWytPayOrderBiz wytPayOrderBiz) {
		this.wytPayOrderBiz = wytPayOrderBiz;
	}

	/**
	 * 
	* 方法描述：   
	* 支付宝服务器异步返回页面
	*
	 */
	public String verifyNotify() throws IOException {

		System.err.println("verifyNotify:支付宝服务器异步通知页面");

		Map<String, String> params = new HashMap<String, String>();

		// The map passed to verification holds every request parameter, not only the bound fields.
		// getParams returns null when the request has no parameters.
		params = getParams(ServletActionContext.getRequest().getParameterMap());

		// The order is loaded before the signature is checked, but it is changed only inside the
		// verified branch.
		WytPayOrder wytPayOrder = wytPayOrderBiz.getWytPayOrder(out_trade_no);

		PrintWriter out = ServletActionContext.getResponse().getWriter();

		if (AlipayNotify.verify(params)) {// 验证成功

			// Only these two statuses count as paid. Any other verified status leaves the order
			// untouched but still answers success.
			if (trade_status.equals("TRADE_FINISHED")
					|| trade_status.equals("TRADE_SUCCESS")) {
				System.err.println("verifyNotify更新数据！");
				// The WAIT_BUYER_PAY check means the credit happens once. After the save the
				// status is TRADE_FINISHED or TRADE_SUCCESS, so a repeated notification skips this
				// block.
				if (wytPayOrder != null
						&& wytPayOrder.getOrderStatus().equals("WAIT_BUYER_PAY")) {

					wytPayOrder.setOrderStatus(this.trade_status);

					wytPayOrder.setTrade_no(this.trade_no);

					wytPayOrder.setOrderBuyerEmail(this.buyer_email);

					wytPayOrderBiz.saveOrUpdate(wytPayOrder);

					// total_fee arrives as text, for example "10.00" is parsed to 10.0 and passed
					// to the money biz with the order's user id.
					wytUserMoneyBiz.saveWytUserMoney(wytPayOrder.getUserId(),
							Double.parseDouble(this.total_fee));
				}
				System.err.println("异步通知：验证成功");
				// The text written here is the whole reply to Alipay; returning null below means
				// Struts renders no result page.
				out.write("success");
			} else {
				System.err.println("异步通知：验证成功aaa");
				out.write("success");
			}

		} else {

			System.err.println("异步通知：验证失败");

			out.println("fail");
		}
		return null;
	}

	/**
	 * 
	* 方法描述：   
	* 支付宝支持跳转同步返回页面
	*
	 */
	public String verifyReturn() throws IOException {

		System.err.println("verifyReturn:支付宝页面跳转同步通知页面");

		Map<String, String> params = new HashMap<String, String>();

		params = getParams(ServletActionContext.getRequest().getParameterMap());
		
		System.err.println();

		WytPayOrder wytPayOrder = wytPayOrderBiz.getWytPayOrder(out_trade_no);

		// 计算得出通知验证结果
		boolean verify_result = AlipayNotify.verify(params);

		// 验证成功
		if (verify_result) {

			// Uses the same paid-status and WAIT_BUYER_PAY checks as verifyNotify, so a top-up
			// already credited by the notification is not credited again here.
			if (trade_status.equals("TRADE_FINISHED")
					|| trade_status.equals("TRADE_SUCCESS")) {

				System.err.println("verifyReturn更新数据！");

				if (wytPayOrder != null
						&& wytPayOrder.getOrderStatus().equals("WAIT_BUYER_PAY")) {

					wytPayOrder.setOrderStatus(this.trade_status);

					wytPayOrder.setOrderBuyerEmail(this.buyer_email);

					wytPayOrderBiz.saveOrUpdate(wytPayOrder);

					wytUserMoneyBiz.saveWytUserMoney(wytPayOrder.getUserId(),
							Double.parseDouble(this.total_fee));
				}
			}
			// Success depends only on the signature check; it is set even when the status was not
			// a paid one or no order matched.
			this.setStrResult("充值成功！");
		} else {
			this.setStrResult("充值失败！");
		}
		// Result name that selects the page which displays strResult.
		return "verifyReturn";
	}

	/**
	 * Flattens the servlet parameter map, which maps each name to a String array, into one string
	 * per name, joining repeated values with commas: values ["a","b"] give "a,b", and a single
	 * value stays as it is. Returns null, not an empty map, when the input is null or empty.
	 */
	public Map<String, String> getParams(Map requestParams) {

		Map<String, String> params = new HashMap<String, String>();

		// 获取支付宝GET过来反馈信息
		if (requestParams != null && requestParams.size() > 0) {
			
			Iterator iter = requestParams.keySet().iterator();

			while (iter.hasNext()) {

				String name = (String) iter.next();

				String[] values = (String[]) requestParams.get(name);

				String valueStr = "";

				for (int i = 0; i < values.length; i++) {

					valueStr = (i == values.length - 1) ? valueStr
							+ values[i] : valueStr + values[i] + ",";
				}

				params.put(name, valueStr);
			}
			return params;
		}
		return null;
	}
}
