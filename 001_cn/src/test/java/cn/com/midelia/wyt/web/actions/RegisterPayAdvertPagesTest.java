/*
 * Walks registration, the corp console's order payment and its adverts through the web application
 * harness. Each test sends action requests with a Client and reads the forwarded JSP or the JSON
 * answer. value() reads the action's results from the value stack the request carries. The corp
 * tests log in through StrutsJoinsTest.corpLogin and pass its unified login key on every request.
 * addAdvert saves a new advert template in a transaction before posting the values as a json
 * array.
 */
package cn.com.midelia.wyt.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.opensymphony.xwork2.util.ValueStack;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.order.biz.IWytFocuPayOrderBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;

/** The pages of registration, the corp console's order payment and its Flash advert, with the data their actions prepare. */
public class RegisterPayAdvertPagesTest {

	private static Object value(WebAppHarness.Client web, String expr) {
		// Struts leaves the value stack on the request under "struts.valueStack"; findValue
		// evaluates expr against the action's properties.
		return ((ValueStack) web.request.getAttribute("struts.valueStack")).findValue(expr);
	}

	@Test
	public void registrationFormPostsAndThanks() throws Exception {
		// Without a saved province the registration page's province list would be empty and the
		// assertion on baseProvinces would fail.
		WebAppHarness.tx(s -> { // a province, which the install's dictionaries hold
			WytBaseCountry c = new WytBaseCountry("中国");
			WebAppHarness.bean(ICommonDao.class).save(c);
			WytBaseProvince p = new WytBaseProvince();
			p.setWytBaseCountry(c);
			p.setProvinceName("北京市");
			WebAppHarness.bean(ICommonDao.class).save(p);
			return null;
		});
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/reguser/registerUser_toIndex.action");
		assertEquals("/WEB-INF/pages/reguser/register.jsp", web.response.getForwardedUrl());
		assertFalse(((List<?>) value(web, "baseProvinces")).isEmpty());
		String email = "r" + System.nanoTime() + "@example.com";
		// The expected code sits in the session under the key named by vertifyKey; the post sends
		// it in lower case and still succeeds, so the comparison ignores case.
		web.session.setAttribute("vk", "Q2W3");
		web.send("/reguser/registerUser_register.action", "vertifyKey", "vk", "vertifyCode", "q2w3", "wytUserActive.email", email,
				"wytUserActive.password", "pw", "wytUserActive.currentAddressProvince", "北京市");
		// Compared as the whole JSON string, so any extra field in the answer fails the test.
		assertEquals("{\"success\":true,\"result\":{\"email\":\"" + email + "\"}}", web.json());
		web.send("/reguser/registerUser_toSuccess.action");
		assertEquals("/WEB-INF/pages/reguser/registered.jsp", web.response.getForwardedUrl());
	}

	@Test
	public void orderConfirmedAndPaymentAnswersUnpaid() throws Exception {
		String name = "po" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		// corpLogin creates and logs in a corp administrator named name and returns the key the
		// console's actions expect.
		String key = StrutsJoinsTest.corpLogin(web, name);
		web.send("/corp/wytFocuPayOrder_toIndex.action", "UNIFIED_LOGIN_KEY", key);
		assertEquals("/WEB-INF/pages/corp/pay-index.jsp", web.response.getForwardedUrl());
		// The order number is the unique name, so getWytFocuPayOrder(name) below finds exactly
		// this order.
		web.send("/corp/wytFocuPayOrder_cfmPayOrder.action", "UNIFIED_LOGIN_KEY", key, "orderNo", name, "orderName", "sms", "orderFee", "12.50", "orderNote", "n");
		assertEquals("/WEB-INF/pages/corp/pay-confirm.jsp", web.response.getForwardedUrl());
		assertEquals("sms", value(web, "orderName"));
		// no account money (no money row at all): unpaid
		web.send("/corp/wytFocuPayOrder_payOrder.action", "UNIFIED_LOGIN_KEY", key, "orderNo", name);
		assertEquals("/WEB-INF/pages/corp/pay-done.jsp", web.response.getForwardedUrl());
		// The action reports its outcome in a property spelled resoult; the message is the one
		// shown for lack of money in the account.
		assertEquals("账户余额不足！", value(web, "resoult"));
		assertEquals("未付款", WebAppHarness.bean(IWytFocuPayOrderBiz.class).getWytFocuPayOrder(name).getOrderStatus());
	}

	@Test
	public void flashAdvertShowsItsValue() throws Exception {
		String name = "fa" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		addAdvert(web, key, "[{\"val\":\"" + name + ".swf\",\"url\":\"http://x/\"}]");
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		// Reaches the advert's click record through the value saved with the unique .swf name.
		Object id = WebAppHarness.bean(ICommonDao.class).find("select wytSysAdvertisingClick.id from WytSysAdverValue where val=?", name + ".swf").get(0);
		web.send("/corp/corpAdDisplayMng_getAdv.action", "UNIFIED_LOGIN_KEY", key, "adverClick.id", String.valueOf(id));
		assertEquals("/WEB-INF/pages/corp/adver-flash.jsp", web.response.getForwardedUrl());
		assertEquals(name + ".swf", value(web, "value.val"));
	}

	@Test
	public void advertEditChangesEachValueByItsId() throws Exception {
		String name = "ae" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		addAdvert(web, key, "[{\"val\":\"" + name + "a\",\"url\":\"http://a/\"},{\"val\":\"" + name + "b\",\"url\":\"http://b/\"}]");
		ICommonDao dao = WebAppHarness.bean(ICommonDao.class);
		// Selecting two columns gives an Object[] of value id then click id; b selects one column,
		// so it comes back as the id itself.
		Object[] a = (Object[]) dao.find("select id, wytSysAdvertisingClick.id from WytSysAdverValue where val=?", name + "a").get(0);
		Object b = dao.find("select id from WytSysAdverValue where val=?", name + "b").get(0);
		// the page posts each value with its id, here in the other order
		web.send("/corp/corpAdverMng_doModify.action", "UNIFIED_LOGIN_KEY", key, "configClick.id", String.valueOf(a[1]),
				"configClick.wytSysConfigurationUrl.configuration", "creatGroupAdvertising", "configClick.isDisplay", "true",
				"startTime", "2026-01-01", "overTime", "2027-01-01",
				"json", "[{\"id\":" + b + ",\"val\":\"" + name + "B\",\"url\":\"http://b2/\"},{\"id\":" + a[0] + ",\"val\":\"" + name + "A\",\"url\":\"http://a2/\"}]");
		assertTrue(web.json(), web.json().contains("\"success\":true"));
		// Both checks go by id, so each value must have been matched to its own id and not to its
		// position in the json.
		assertEquals(name + "A", dao.find("select val from WytSysAdverValue where id=?", a[0]).get(0));
		assertEquals("http://b2/", dao.find("select url from WytSysAdverValue where id=?", b).get(0));
	}

	/** The corp console adds a group-creation advert on a new template with the values in json. */
	private static void addAdvert(WebAppHarness.Client web, String key, String json) throws Exception {
		// The template is saved inside a transaction and save returns its generated id, which the
		// form posts as configClick.tpl.id.
		Object tpl = WebAppHarness.tx(s -> WebAppHarness.bean(ICommonDao.class).save(new WytSysAdverTemplate()));
		web.send("/corp/corpAdverMng_addAdver.action", "UNIFIED_LOGIN_KEY", key, "configClick.configuration", "creatGroupAdvertising",
				"configClick.wytSysConfigurationUrl.configuration", "creatGroupAdvertising", "configClick.isDisplay", "true",
				"configClick.tpl.id", String.valueOf(tpl), "startTime", "2026-01-01", "overTime", "2027-01-01", "json", json);
	}
}
