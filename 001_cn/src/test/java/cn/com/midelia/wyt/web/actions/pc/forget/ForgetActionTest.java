/*
 * Checks the mailed password-reset flow end to end through the web harness. A user is registered
 * with password "old", and an account-verify record is saved as the mail step would save it. The
 * verify page is then requested with that record's string as k, and the reset call sets password
 * "new". The register call's body is the user id, which authentication with the new password must
 * return, while the old password then yields -2.
 */
package cn.com.midelia.wyt.web.actions.pc.forget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.opensymphony.xwork2.util.ValueStack;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.po.std.WytAccountVerify;
import cn.com.midelia.wyt.model.user.biz.IWytAccountVerifyBiz;

/** The password-reset mail's link: the page with the form for a valid k, and the reset that takes the new password. */
public class ForgetActionTest {

	@Test
	public void theMailsLinkShowsTheFormAndTheResetChangesThePassword() throws Exception {
		// Offsets 300000000 by nanoTime modulo 600000000 so the login name and number differ
		// between runs; a remainder of 123 gives 300000123 and the name fg300000123.
		long n = 300000000L + System.nanoTime() % 600000000L;
		WebAppHarness.Client web = new WebAppHarness.Client();
		String auth = "/httpservices/user-authentication.action";
		String uid = web.send("/httpservices/user-register.action", "jsonString", "{\"loginName\":\"fg" + n + "\",\"loginNumber\":\"" + n
				+ "\",\"password\":\"old\"}").getContentAsString();
		// what forget_doForget saves before it mails the link
		WytAccountVerify verify = new WytAccountVerify(String.valueOf(n));
		WebAppHarness.bean(IWytAccountVerifyBiz.class).save(verify);

		web.send("/pc/forget/forget_verify.action", "k", verify.getVerifyStr());
		assertEquals("/WEB-INF/pages/pc/forget-reset.jsp", web.response.getForwardedUrl());
		// Checks that the action put the received verify string on its Struts value stack under k,
		// where the reset page can read it.
		assertEquals(verify.getVerifyStr(), ((ValueStack) web.request.getAttribute("struts.valueStack")).findString("k"));

		web.send("/pc/forget/forget_reset.action", "k", verify.getVerifyStr(), "password", "new");
		assertEquals("{\"success\":true}", web.json());
		assertEquals(uid, web.send(auth, "jsonString", "{\"loginName\":\"fg" + n + "\",\"password\":\"new\"}").getContentAsString());
		assertEquals("-2", web.send(auth, "jsonString", "{\"loginName\":\"fg" + n + "\",\"password\":\"old\"}").getContentAsString());
	}
}
