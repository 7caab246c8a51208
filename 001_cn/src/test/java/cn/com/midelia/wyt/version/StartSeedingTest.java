package cn.com.midelia.wyt.version;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.front.RegisterUserAction;

import java.net.URLEncoder;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/** The start's seeding: the settings that jobs read with no fallback, and the IM number pool a sign-up draws from. */
public class StartSeedingTest {

	@Test
	public void seedsTheSettingsTheJobsRead() {
		WebAppHarness.get(); // the start: update() seeds, the data loader puts the settings into the cluster
		for (String name : new String[] { "SysDefaultIp", "MailTestUName", "MailTestPwd", "HelpDocURL", "RegistrationUrl",
				"ForgotPassword", "SuggestionFeedbackUrlNotLogin" }) {
			// Each name must hold a non-empty value after the start, because the jobs read these
			// settings with no fallback.
			assertTrue(name, ConfigurationManager.getInstance().getString(name).length() > 0);
		}
		// A non-null result shows the AdversKey setting was seeded and loaded.
		assertNotNull(WebAppHarness.bean(IConfigUrlBiz.class).loadAdvers()); // AdversKey
		// A non-null value shows the MailInfo setting was seeded.
		assertNotNull(WebAppHarness.bean(RegisterUserAction.class).getValue("regActiveUrl")); // MailInfo
	}

	@Test
	public void signsUpAUserWithoutANumber() throws Exception {
		// what the start runs while config.properties has account_repair=true (NumberRepairThread): fills the pool
		WebAppHarness.bean(IWytUserBiz.class).accountRepair();
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/im/httpservices/user-register.action");
		// nanoTime gives a new login name on each run, so repeated runs on the same database never
		// reuse one.
		req.addParameter("jsonString", URLEncoder.encode("{\"loginName\":\"nonum" + System.nanoTime()
				+ "\",\"password\":\"secret\",\"random\":true}", "UTF-8"));
		// The answer body is the new user's id. Anything that is not a number fails in parseInt
		// before the assertion.
		int uid = Integer.parseInt(WebAppHarness.get().dispatch(req).getContentAsString());
		assertTrue("answer " + uid, uid > 0);
		// The request sends no number, so it must come from the pool that accountRepair filled
		// above.
		assertNotNull(WebAppHarness.bean(IWytUserBiz.class).get(uid).getLoginNumber());
	}
}
