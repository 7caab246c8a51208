package cn.com.midelia.wyt.web.actions.pc.register;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.midelia.im.web.servlets.WebAppHarness;

/** Registration on the PC pages: an empty or wrong captcha gets error 5 (the mail and its activation: OutsideHostsTest). */
public class UserRegisterActionTest {

	@Test
	public void refusesAnEmptyCaptcha() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		// The session holds the captcha text under the key named by vertifyKey.
		web.session.setAttribute("rk", "X7Y8");
		// The key is right but the code is empty.
		web.send("/pc/register/userRegister_doRegister.action", "vertifyKey", "rk", "vertifyCode", "", "email", "a@example.com", "password", "pw");
		assertEquals("{\"success\":false,\"error\":5}", web.json());
		// The code matches the stored text, but the key names no session entry.
		web.send("/pc/register/userRegister_doRegister.action", "vertifyKey", "none", "vertifyCode", "X7Y8", "email", "a@example.com");
		assertEquals("{\"success\":false,\"error\":5}", web.json());
	}
}
