package cn.com.midelia.im.web.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.commons.util.encrypt.Base64;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The UAAS API: IMServiceServlet on /im.service, posted the Base64 envelope {a, v, t, u} that the client SDK sends.
 */
public class IMServiceServletTest {

	/**
	 * The envelope goes Base64-encoded from UTF-8 in the "data" parameter, and the answer body is
	 * Base64 of UTF-8 JSON. A null envelope sends no data parameter at all.
	 */
	private JSONObject post(String envelope) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/im/im.service");
		if (envelope != null) {
			req.addParameter("data", Base64.encode(envelope.getBytes("utf-8")));
		}
		String body = WebAppHarness.get().dispatch(req).getContentAsString().trim();
		return JSONObject.fromObject(new String(Base64.decodeBuffer(body), "utf-8"));
	}

	@Test
	public void runsTheRegisteredLogicAndAnswersInTheEnvelope() throws Exception {
		// t is new per run, so the account never exists. The answer is a primitive false with ret
		// 0.
		JSONObject res = post("{\"a\":\"structure-is-exists-by-account\",\"v\":\"1\",\"t\":\"no-such-" + System.nanoTime()
				+ "\",\"u\":\"\"}");
		assertEquals(0, res.getInt("ret"));
		assertTrue(res.getBoolean("isPrimitive"));
		assertFalse(res.getBoolean("result"));
	}

	@Test
	public void refusesIncompleteOrUnknownRequestsWithItsErrorCodes() throws Exception {
		// No data gives 1, non-JSON -1, no "a" -2, and "a" without "t" -4. An unknown "a" with "t"
		// gives -12.
		assertEquals(1, post(null).getInt("ret"));
		assertEquals(-1, post("not json").getInt("ret"));
		assertEquals(-2, post("{\"t\":\"x\"}").getInt("ret"));
		assertEquals(-4, post("{\"a\":\"structure-is-exists-by-account\"}").getInt("ret"));
		assertEquals(-12, post("{\"a\":\"no-such-logic\",\"t\":\"x\"}").getInt("ret"));
	}
}
