/*
 * Tests for the /im.service servlet that go through the in-process web app harness. The private
 * post helper wraps a JSON envelope in UTF-8 Base64 as the "data" parameter and decodes the Base64
 * reply back into a JSON object. Each test then checks the reply's "ret" code or result. The
 * installer test also sets up the Struts thread context around the call. It restores the changed
 * configuration and the update record in a finally block, so later tests see the old state.
 */
package cn.com.midelia.im.web.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.commons.util.encrypt.Base64;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;

import com.opensymphony.xwork2.ActionContext;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The UAAS API: IMServiceServlet on /im.service, posted the Base64 envelope {a, v, t, u} that the client SDK sends.
 */
public class IMServiceServletTest {

	/**
	 * A null envelope adds no "data" parameter at all; the error-code test uses this case to get
	 * ret 1.
	 */
	private JSONObject post(String envelope) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/im/im.service");
		if (envelope != null) {
			req.addParameter("data", Base64.encode(envelope.getBytes("utf-8")));
		}
		// The reply body is trimmed so that surrounding whitespace never reaches the Base64
		// decoder.
		String body = WebAppHarness.get().dispatch(req).getContentAsString().trim();
		return JSONObject.fromObject(new String(Base64.decodeBuffer(body), "utf-8"));
	}

	@Test
	public void runsTheRegisteredLogicAndAnswersInTheEnvelope() throws Exception {
		// The account in "t" gets a nanoTime suffix so that no such account can exist, which makes
		// false the expected answer.
		JSONObject res = post("{\"a\":\"structure-is-exists-by-account\",\"v\":\"1\",\"t\":\"no-such-" + System.nanoTime()
				+ "\",\"u\":\"\"}");
		assertEquals(0, res.getInt("ret"));
		assertTrue(res.getBoolean("isPrimitive"));
		assertFalse(res.getBoolean("result"));
	}

	@Test
	public void refusesIncompleteOrUnknownRequestsWithItsErrorCodes() throws Exception {
		// Each case removes one more part of a valid request: no data gives 1, text that is not
		// JSON gives -1, no "a" gives -2, "a" without "t" gives -4, and an unregistered logic name
		// gives -12.
		assertEquals(1, post(null).getInt("ret"));
		assertEquals(-1, post("not json").getInt("ret"));
		assertEquals(-2, post("{\"t\":\"x\"}").getInt("ret"));
		assertEquals(-4, post("{\"a\":\"structure-is-exists-by-account\"}").getInt("ret"));
		assertEquals(-12, post("{\"a\":\"no-such-logic\",\"t\":\"x\"}").getInt("ret"));
	}

	@Test
	public void aServerSettingThatIsNotTheServersJsonKeepsTheFullInstaller() throws Exception {
		// The zip is written under the web app's real root, and the stable update's relative path
		// points at it. Its single entry is named ServerList.db.
		File installer = new File(WebAppHarness.get().servletContext.getRealPath("/"), "full" + System.nanoTime() + ".zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(installer));
		zip.putNextEntry(new ZipEntry("ServerList.db"));
		zip.close();
		WytSysPcupdate update = new WytSysPcupdate();
		update.setVtype(VersionType.getStable());
		update.setRelativePath("/" + installer.getName());
		WebAppHarness.bean(IWytSysPCUpdateBiz.class).saveOrUpdate(update);
		WytSysConfiguration address = WebAppHarness.bean(IConfigBiz.class).getConfig("AddressResolution");
		// The old value is kept so the finally block can write it back.
		String before = address.getValue();
		// the Struts filter's context, as around /im.service in web.xml
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		// The handler for this request reads the servlet context through ServletActionContext,
		// which needs this thread's context set just above.
		ServletActionContext.setServletContext(WebAppHarness.get().servletContext);
		try {
			// The new value is Base64 of text that is not JSON, and the installer must survive it.
			post("{\"a\":\"dic-change-config\",\"t\":{\"key\":\"AddressResolution\",\"value\":\""
					+ Base64.encode("not json".getBytes("utf-8")) + "\"}}");
			assertTrue(installer.exists());
		} finally {
			// ActionContext is thread-local, so it is cleared here; otherwise it would leak into
			// other tests on this thread.
			ActionContext.setContext(null);
			address.setValue(before);
			WebAppHarness.bean(IConfigBiz.class).change(address);
			update.setDeleted(true); // a stable update without a version would stop every later login
			WebAppHarness.bean(IWytSysPCUpdateBiz.class).saveOrUpdate(update);
		}
	}
}
