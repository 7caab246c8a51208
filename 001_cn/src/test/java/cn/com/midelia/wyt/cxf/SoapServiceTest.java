/*
 * Tests SOAP and web-service operators. The client helper builds a CXF JAX-WS proxy for
 * ICorpOperator at the harness URL. It adds a WSS4J out interceptor that attaches a plain-text
 * UsernameToken, whose credentials come from the given CallbackHandler. The token helper makes
 * handlers with a chosen identity and password, and assertRefused expects a SOAP fault that names
 * the reason. The customer and pending tests call their operator beans in-process from the Spring
 * context, not over SOAP, and build data with ModelFixture's user, corp, unique and dao helpers.
 */
package cn.com.midelia.wyt.cxf;

import static cn.com.midelia.wyt.model.ModelFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.cxf.interceptor.WsPClientAuthHandler;
import cn.com.midelia.wyt.cxf.service.ICorpCustomerOperator;
import cn.com.midelia.wyt.cxf.service.ICorpOperator;
import cn.com.midelia.wyt.cxf.service.IPendingAppOperator;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomer;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomerId;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytPending;
import cn.com.midelia.wyt.model.po.std.WytPendingApp;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.ws.security.wss4j.WSS4JOutInterceptor;
import org.apache.ws.security.WSPasswordCallback;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

/**
 * SOAP: the CorpOperator endpoint that cxf-services.xml publishes under the CXF servlet, behind a WS-Security user
 * token checked by WsAuthHandler against ws-sec-interceptor.properties.
 */
public class SoapServiceTest {

	/**
	 * A new proxy is built on each call, so each test's credentials apply only to its own proxy.
	 */
	private ICorpOperator client(CallbackHandler credentials) throws Exception {
		JaxWsProxyFactoryBean f = new JaxWsProxyFactoryBean();
		f.setServiceClass(ICorpOperator.class);
		f.setAddress(WebAppHarness.get().url() + "services/CorpOperator");
		Map<String, Object> out = new HashMap<String, Object>();
		out.put("action", "UsernameToken");
		out.put("user", "imws");
		out.put("passwordType", "PasswordText");
		out.put("passwordCallbackRef", credentials);
		ICorpOperator corp = (ICorpOperator) f.create();
		// The interceptor joins this proxy's outbound chain after creation, so every call made
		// through it carries the token.
		ClientProxy.getClient(corp).getOutInterceptors().add(new WSS4JOutInterceptor(out));
		return corp;
	}

	/**
	 * Only callbacks[0] is filled: this handler expects exactly one WSPasswordCallback.
	 */
	private static CallbackHandler token(final String identity, final String password) {
		return new CallbackHandler() {
			public void handle(Callback[] callbacks) {
				((WSPasswordCallback) callbacks[0]).setIdentifier(identity);
				((WSPasswordCallback) callbacks[0]).setPassword(password);
			}
		};
	}

	@Test
	public void aCallWithTheUserTokenReachesTheOperator() throws Exception {
		String name = "industry " + System.nanoTime();
		// The industry is saved in its own session and committed, so the row is stored before the
		// SOAP call lists industries.
		Session s = SpringContext.getInstance().getBean(SessionFactory.class).openSession();
		s.beginTransaction();
		WytBaseIndustry industry = new WytBaseIndustry();
		industry.setIndustryName(name);
		s.save(industry);
		s.getTransaction().commit();
		s.close();
		// the program's own client handler sends the wyt.ws-client identity and password
		assertTrue(client(new WsPClientAuthHandler()).getIndustries().contains(name));
	}

	@Test
	public void aWrongPasswordOrUnknownUserIsRefused() throws Exception {
		// WSS4J compares the token's password with the one WsAuthHandler sets; an unknown identity WsAuthHandler refuses
		assertRefused(token("imws", "wrong"), "security");
		// The second argument is a piece of text that the fault message must contain.
		assertRefused(token("intruder", "imws-pass"), "权限不足");
	}

	private void assertRefused(CallbackHandler credentials, String why) throws Exception {
		// fail throws an AssertionError, which is not a SOAPFaultException, so a call that
		// succeeds escapes the catch and fails the test.
		try {
			client(credentials).getIndustries();
			fail("the call went through");
		} catch (SOAPFaultException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(why));
		}
	}

	@Test
	public void aCustomerOfOneCorpIsAddedToAnotherCorpToo() {
		// The operator bean is called directly, with no SOAP or WS-Security in between.
		ICorpCustomerOperator op = WebAppHarness.bean(ICorpCustomerOperator.class);
		WytUser u = user("cc");
		// Both corporations get a fresh corpCode, stored with update so the operator can look them
		// up by code. The same user must then join each one: a return of 1 and a customer row
		// keyed by (corp id, user id).
		for (WytCorpInfo corp : new WytCorpInfo[] { corp(), corp() }) {
			corp.setCorpCode(unique("cc"));
			dao().update(corp);
			assertEquals(1, op.saveCorpCustomer("{\"corpCode\":\"" + corp.getCorpCode() + "\",\"loginNumbers\":[\"" + u.getLoginNumber() + "\"]}"));
			assertNotNull(dao().get(WytCorpCustomer.class, new WytCorpCustomerId(corp.getId(), u.getId())));
		}
	}

	@Test
	public void anAddedPendingItemIsAnsweredWithItsOwnId() {
		// The app's secure key "k" is repeated in each request. The shared JSON prefix leaves
		// "content" open for each call to close.
		WytPendingApp app = new WytPendingApp();
		app.setSecureKey("k");
		dao().save(app);
		String json = "{\"appId\":" + app.getId() + ",\"secureKey\":\"k\",\"subject\":\"s\",\"flag\":1,\"uid\":" + user("pa").getId()
				+ ",\"toAppUrl\":\"u\",\"autoComplete\":false,\"content\":";
		IPendingAppOperator op = WebAppHarness.bean(IPendingAppOperator.class);
		dao().delete(WytPending.class, op.add(json + "\"first\"}")); // the newest item deleted: the table does not give its id again
		// The id returned by the second add must load the row whose content is "second".
		assertEquals("second", ((WytPending) dao().get(WytPending.class, op.add(json + "\"second\"}"))).getContent());
	}
}
