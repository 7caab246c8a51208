/*
 * Posts JSON to the HTTP service actions through the harness's dispatch, URL-encoded in jsonString
 * as the service SDK sends it, and checks the plain-text answers. Registration answers the new
 * user's id, and isLoginNameExists answers "1" for a known name and "-1" for an unknown one. The
 * second test turns on the app-key interceptor setting and expects 403 both with no key and with a
 * wrong one. It resets the setting to empty in finally, so the key check does not carry into later
 * requests.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.web.servlets.WebAppHarness;

import java.net.URLEncoder;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The HTTP services: httpservices/<area>-<method>.action through Struts' own filter, behind HttpServiceInterceptor.
 */
public class HttpServicesTest {

	private MockHttpServletResponse post(String action, String json, String key) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/im/httpservices/" + action + ".action");
		// the service SDK sends the JSON URL-encoded in jsonString
		req.addParameter("jsonString", URLEncoder.encode(json, "UTF-8"));
		// A null key leaves the parameter out entirely, which is how the test sends a caller with
		// no key at all.
		if (key != null) {
			req.addParameter("key", key);
		}
		return WebAppHarness.get().dispatch(req);
	}

	@Test
	public void registersAUserAndFindsItsLoginName() throws Exception {
		// n is both the login number and part of the login name, so each run registers a user not
		// seen before.
		long n = 300000000L + System.nanoTime() % 600000000L;
		String name = "http" + n;
		int uid = Integer.parseInt(post("user-register", "{\"loginName\":\"" + name + "\",\"loginNumber\":\"" + n
				+ "\",\"password\":\"secret\"}", null).getContentAsString());
		assertTrue(uid > 0);
		assertEquals("1", post("user-isLoginNameExists", "{\"loginName\":\"" + name + "\"}", null).getContentAsString());
		assertEquals("-1", post("user-isLoginNameExists", "{\"loginName\":\"none" + n + "\"}", null).getContentAsString());
	}

	@Test
	public void withAppKeysSetOnlyACallerWithAKeyGetsThrough() throws Exception {
		String json = "{\"loginName\":\"none\"}";
		WebAppHarness.get(); // started first: the start loads the settings over any put before it
		ConfigurationManager.getInstance().put(new ConfigurationDto("HTTP_SERVICE_APP_KEY_INTERCEPTOR", "[{\"key\":\"k-test\"}]"));
		try {
			assertEquals(403, post("user-isLoginNameExists", json, null).getStatus());
			assertEquals(403, post("user-isLoginNameExists", json, "other").getStatus());
			// Only the configured key passes, and the service then answers as it does with the
			// check off.
			assertEquals("-1", post("user-isLoginNameExists", json, "k-test").getContentAsString());
		} finally {
			ConfigurationManager.getInstance().put(new ConfigurationDto("HTTP_SERVICE_APP_KEY_INTERCEPTOR", ""));
		}
	}
}
