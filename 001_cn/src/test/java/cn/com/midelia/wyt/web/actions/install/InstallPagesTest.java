/*
 * Drives the install wizard's actions with the servlet context's "installed" attribute absent and
 * then present. Before install, toInstall forwards to install.jsp with the JVM version on the
 * request and the default database type on the value stack. Once "installed" is "true", the same
 * action forwards to locked.jsp, and the manager check and database info actions answer an error.
 * Each test removes the attribute in finally, so the flag does not carry into other tests.
 */
package cn.com.midelia.wyt.web.actions.install;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.opensymphony.xwork2.util.ValueStack;

import cn.com.midelia.im.web.servlets.WebAppHarness;

/** The install wizard's page with the checks and the defaults it prepared (install=true), then, once installed, the locked page. */
public class InstallPagesTest {

	@Test
	public void toInstallShowsTheWizardUntilInstalled() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.send("/install/sys.toInstall.action", "idto.beReg", "false");
		assertEquals("/WEB-INF/pages/install/install.jsp", web.response.getForwardedUrl());
		assertEquals(System.getProperty("java.version"), web.request.getAttribute("jvm"));
		// The value stack left on the request shows the form defaults the action prepared; "3" is
		// the dbType it filled in.
		assertEquals("3", ((ValueStack) web.request.getAttribute("struts.valueStack")).findString("idto.dbType"));
		web.session.getServletContext().setAttribute("installed", "true");
		try {
			web.send("/install/sys.toInstall.action", "idto.beReg", "false");
			assertEquals("/WEB-INF/pages/install/locked.jsp", web.response.getForwardedUrl());
		} finally {
			web.session.getServletContext().removeAttribute("installed");
		}
	}

	@Test
	public void managerCheckAndDatabaseInfoAreOffOnceInstalled() throws Exception {
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.getServletContext().setAttribute("installed", "true");
		try {
			// The manager URL given points at the app's own getDBTypeInfo action, so the call is
			// refused by the installed lock alone.
			web.send("/install/sys.checkPSM.action", "idto.pmngUrl", WebAppHarness.get().url() + "install/sys.getDBTypeInfo.action?idto.dbType=3");
			assertEquals("{\"success\":false,\"error\":2000200010}", web.json());
			web.send("/install/sys.getDBTypeInfo.action", "idto.dbType", "3");
			assertEquals("{\"success\":false,\"error\":2000200010}", web.json());
		} finally {
			web.session.getServletContext().removeAttribute("installed");
		}
	}
}
