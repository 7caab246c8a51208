package cn.com.midelia.wyt.web.actions.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

import net.sf.json.JSONObject;

/** The Android and iPhone clients' login to the web pages: a client key the SSO center accepts for the user. */
public class MobileClientKeyTest {

	@Test
	public void androidAndIphoneGetAClientKey() throws Exception {
		String name = "mk" + System.nanoTime();
		WytUser user = CorpConsoleTest.corpAdmin(name);
		String key = user.getIdentityID();
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute(key, user); // signed in through the IM client
		String[] paths = { "/isomery/android/group/androidGroupMng_getUserInfo.action",
				"/isomery/iphone/group/iphoneGroupMng_getIphoneUserInfo.action" };
		for (String path : paths) {
			// info is the login name followed by ",0".
			web.send(path, "UNIFIED_LOGIN_KEY", key, "info", name + ",0");
			JSONObject r = JSONObject.fromObject(web.json());
			assertTrue(web.json(), r.getBoolean("success"));
			// The clientKey in the result must pass the SSO center's check for this same login
			// name.
			JSONObject valid = JSONObject.fromObject(SSOAuthorityManager.getInstance().validate(
					r.getJSONObject("result").getString("clientKey")));
			assertTrue(valid.toString(), valid.getBoolean("isAuthority"));
			assertEquals(name, valid.getString("loginName"));
		}
	}
}
