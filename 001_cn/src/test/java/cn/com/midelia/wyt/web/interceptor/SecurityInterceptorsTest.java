/*
 * Sends requests without a login, or with a bad one, to four entry points and checks each refusal.
 * The corp console redirects to its own login with a ___timeout header, and the address book
 * redirects to the SSO login even when a forged client key is sent. The client pages answer JSON
 * with one error code for no key and another for a key with no user behind it. The public config's
 * service manage URL answers success false until a corp login is present, after making sure a
 * system administrator with id 1 exists.
 */
package cn.com.midelia.wyt.web.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.model.user.biz.ISysUserMngBiz;
import cn.com.midelia.wyt.web.actions.StrutsJoinsTest;

/**
 * The refusals of the corp console's, the address book's (SSO) and the IM clients' pages' (origin) interceptors, and of
 * the public config's service manage URL without a logged-in user.
 */
public class SecurityInterceptorsTest {

	@Test
	public void corpConsoleSendsAnonymousToItsLogin() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/corp/corpBranchMng_doArrowUp.action");
		assertEquals("/corp/corpUserMng_toLogin.action", web.response.getRedirectedUrl());
		assertEquals("true", web.response.getHeader("___timeout"));
	}

	@Test
	public void addressBookSendsUnknownClientsToTheAuthCenter() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/addrbook/wytCorpBranchs_doAdd.action");
		assertTrue(web.response.getRedirectedUrl(), web.response.getRedirectedUrl().contains("sso/login.action?appUrl="));
		// a login key without a valid client key
		web.send("/addrbook/wytCorpBranchs_doAdd.action", "UNIFIED_LOGIN_KEY", "k" + System.nanoTime(), "ClientKey", "forged");
		// A forged ClientKey is sent to the SSO login the same way as no key at all.
		assertTrue(web.response.getRedirectedUrl(), web.response.getRedirectedUrl().contains("sso/login.action?appUrl="));
	}

	@Test
	public void clientPagesRefuseWithoutALoggedInUser() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/isomery/pc/settings/changePassword_doChange.action");
		// With no key at all the page answers this error code.
		assertTrue(web.json(), web.json().contains("2000200004"));
		web.send("/isomery/pc/settings/changePassword_doChange.action", "UNIFIED_LOGIN_KEY", "nobody" + System.nanoTime());
		// A key that names no user in the session gets a different code than no key.
		assertTrue(web.json(), web.json().contains("2000200005"));
	}

	@Test
	public void serviceManageUrlNamesTheAdministratorOnlyToALoggedInUser() throws Exception {
		WebAppHarness.tx(s -> { // the first system administrator, as the install wizard makes it
			// The administrator is only made when id 1 is missing, so runs against the same
			// database keep using the existing one.
			if (WebAppHarness.bean(ISysUserMngBiz.class).getById(1) == null) {
				SysRole role = new SysRole();
				role.setName("sa" + System.nanoTime());
				WebAppHarness.bean(ICommonDao.class).save(role);
				WebAppHarness.bean(ICommonDao.class).save(new SysUser(role, role.getName(), "pw"));
			}
			return null;
		});
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/util/publicConfig_getServiceManageURL.action");
		assertEquals("{\"success\":false}", web.json());
		String key = StrutsJoinsTest.corpLogin(web, "sm" + System.nanoTime());
		web.send("/util/publicConfig_getServiceManageURL.action", "UNIFIED_LOGIN_KEY", key);
		// With a corp login the answer names the administrator under "uname".
		assertTrue(web.json(), web.json().contains("\"uname\":"));
	}
}
