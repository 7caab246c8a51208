package cn.com.midelia.im.embedded.web.interceptor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.midelia.im.web.servlets.WebAppHarness;

/** The embedded front end's interceptor: @Anonymous passes, @WebPage redirects, other pages answer 401, the server login 403. */
public class SecurityInterceptorTest {

	@Test
	public void refusesAnonymousRequests() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/embedded/nologin.action");
		// An @Anonymous page forwards to its JSP without a login.
		assertEquals("/embedded/nologin.jsp", web.response.getForwardedUrl());

		web.send("/embedded/pc/mng/corp-announce-lists.action");
		// A @WebPage without a login is redirected to the nologin page.
		assertEquals("http://localhost/embedded/nologin.action", web.response.getRedirectedUrl());

		web.send("/embedded/auth/sso-getServiceTicket.action");
		// Other pages answer 401 instead of redirecting.
		assertEquals(401, web.response.getStatus());
		web.send("/embedded/pc/mng/structure-branchs-add.action");
		assertEquals(401, web.response.getStatus());

		// the ticketless login is for the listed addresses only
		web.request("/embedded/server-login.action").setRemoteAddr("10.1.2.3");
		web.send(web.request);
		assertEquals(403, web.response.getStatus());
	}
}
