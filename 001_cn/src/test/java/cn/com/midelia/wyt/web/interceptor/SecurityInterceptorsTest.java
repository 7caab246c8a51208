package cn.com.midelia.wyt.web.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.midelia.im.web.servlets.WebAppHarness;

/** The refusals of the corp console's, the address book's (SSO) and the IM clients' pages' (origin) interceptors. */
public class SecurityInterceptorsTest {

	@Test
	public void corpConsoleSendsAnonymousToItsLogin() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/corp/corpBranchMng_doArrowUp.action");
		assertEquals("/corp/corpUserMng_toLogin.action", web.response.getRedirectedUrl());
		// Anonymous requests are redirected to the login page and also get "___timeout: true".
		assertEquals("true", web.response.getHeader("___timeout"));
	}

	@Test
	public void addressBookSendsUnknownClientsToTheAuthCenter() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/addrbook/wytCorpBranchs_doAdd.action");
		assertTrue(web.response.getRedirectedUrl(), web.response.getRedirectedUrl().contains("sso/login.action?appUrl="));
		// a login key without a valid client key
		web.send("/addrbook/wytCorpBranchs_doAdd.action", "UNIFIED_LOGIN_KEY", "k" + System.nanoTime(), "ClientKey", "forged");
		assertTrue(web.response.getRedirectedUrl(), web.response.getRedirectedUrl().contains("sso/login.action?appUrl="));
	}

	@Test
	public void clientPagesRefuseWithoutALoggedInUser() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/isomery/pc/settings/changePassword_doChange.action");
		// A request with no login key gets one error code. A key that names no user gets a
		// different code.
		assertTrue(web.json(), web.json().contains("2000200004"));
		web.send("/isomery/pc/settings/changePassword_doChange.action", "UNIFIED_LOGIN_KEY", "nobody" + System.nanoTime());
		assertTrue(web.json(), web.json().contains("2000200005"));
	}
}
