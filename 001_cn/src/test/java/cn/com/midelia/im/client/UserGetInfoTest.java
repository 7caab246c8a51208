/*
 * Registers a fresh user through the web application's IUserOperator bean. It then points the
 * client SDK at the loopback bridge and reads that user back by account, checking the account,
 * number, true name and sex. An unknown account must raise InvokeServiceException with code 1001.
 */
package cn.com.midelia.im.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.midelia.im.client.config.IMConfig;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;
import cn.com.midelia.im.client.service.user.UserOperator;
import cn.com.midelia.im.client.service.user.entity.UserInfo;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.cxf.service.IUserOperator;

import org.junit.Test;

/**
 * user-get-info: the client SDK's UserOperator.getInfo through IMServiceServlet to UserGetInfoLogic.
 */
public class UserGetInfoTest {

	@Test
	public void answersTheUserOfAnAccountAndRefusesAnUnknownOne() throws Exception {
		// Both the account and the number come from System.nanoTime, so each run registers a new
		// pair rather than one already in the database.
		String account = "g" + Long.toString(System.nanoTime(), 36);
		String number = Long.toString(200000000L + System.nanoTime() % 700000000L);
		// register answers a positive ID on success; the sex 1 sent here is the one getInfo later
		// answers as "M".
		assertTrue(WebAppHarness.bean(IUserOperator.class).register("{\"loginName\":\"" + account + "\",\"loginNumber\":\""
				+ number + "\",\"password\":\"x\",\"displayName\":\"Li Si\",\"sex\":1}") > 0);

		// IMConfig is given the bridge's base URL before the operator is fetched and called.
		IMConfig.getInstance().set(IMConfig.PROP_IM_SERVER, WebAppHarness.get().url());
		UserOperator users = UserOperator.getInstance("user-get-info-test");
		UserInfo info = users.getInfo(account);
		assertEquals(account, info.getAccount());
		assertEquals(number, info.getLoginNumber());
		assertEquals("Li Si", info.getTrueName());
		assertEquals("M", info.getSex());

		// as user-rights and structure-detail-user answer an unknown account
		try {
			users.getInfo("no-such-" + account);
			fail();
		} catch (InvokeServiceException e) {
			assertEquals(1001, e.getCode());
		}
	}
}
