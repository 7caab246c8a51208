/*
 * Saves an order waiting for payment, then posts a payment notify for it that claims TRADE_SUCCESS
 * but carries no signature fields. The action answers "fail" and the stored order keeps its
 * WAIT_BUYER_PAY status.
 */
package cn.com.midelia.wyt.web.action.alipay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.midelia.wyt.model.po.std.WytPayOrder;
import cn.com.midelia.wyt.model.alipay.biz.IWytPayOrderBiz;
import cn.com.midelia.im.web.servlets.WebAppHarness;

/** The payment notify: without a verified notify the order stays unpaid. */
public class AlipayReturnDataActionTest {

	@Test
	public void refusesAnUnverifiedNotify() throws Exception {
		String no = "o" + System.nanoTime();
		WytPayOrder order = new WytPayOrder();
		order.setOrderNo(no);
		order.setOrderStatus("WAIT_BUYER_PAY");
		order.setOrderFee(10d);
		order.setUserId(1);
		WebAppHarness.bean(IWytPayOrderBiz.class).saveOrUpdate(order);

		WebAppHarness.Client web = new WebAppHarness.Client();
		// The amount 10 matches the order fee, so the refusal can only come from the missing
		// verification, not from a fee mismatch.
		web.send("/returndata/to/alipaydata-verifyNotify.action", "out_trade_no", no, "trade_no", "t1",
				"trade_status", "TRADE_SUCCESS", "total_fee", "10", "buyer_email", "b@example.com");
		assertEquals("fail", web.response.getContentAsString().trim());
		assertEquals("WAIT_BUYER_PAY", WebAppHarness.bean(IWytPayOrderBiz.class).getWytPayOrder(no).getOrderStatus());
	}
}
