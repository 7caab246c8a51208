package cn.com.midelia.im.web.servlets;

import cn.com.midelia.im.store.loader.ConfigurationLoader;
import cn.com.midelia.util.install.IGeneratorDB;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.ModelFixture;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;

import com.opensymphony.xwork2.util.ValueStack;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.apache.cxf.transport.servlet.CXFServlet;
import org.apache.struts2.dispatcher.ng.filter.StrutsPrepareAndExecuteFilter;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

/**
 * Test helper: the web application of web.xml in-process, one per JVM (the request's Hibernate session filter, then
 * the Struts filter, IMServiceServlet on /im.service,
 * CXFServlet on /services/*) over the program's Spring context plus cxf-services.xml, reachable at
 * http://127.0.0.1:port/im/ through a small com.sun.net.httpserver bridge, or in-process through a {@link Client}.
 * Only json.jsp (${json}) is rendered here, as there is no JSP engine.
 */
public class WebAppHarness {

	/**
	 * Made on first get() and kept for the JVM.
	 */
	private static WebAppHarness instance;

	public final MockServletContext servletContext;
	private final GenericWebApplicationContext web;
	private final OpenSessionInViewFilter hibernateSession = new OpenSessionInViewFilter();
	private final StrutsPrepareAndExecuteFilter struts = new StrutsPrepareAndExecuteFilter();
	private final HttpServlet imService = new IMServiceServlet();
	private final HttpServlet cxf = new CXFServlet();
	private HttpServer server;

	/**
	 * A failed start throws on this call and leaves instance null, so the next call tries again.
	 */
	public static synchronized WebAppHarness get() {
		if (instance == null) {
			try {
				instance = new WebAppHarness();
			} catch (Exception e) {
				throw new IllegalStateException("the web application did not start", e);
			}
		}
		return instance;
	}

	/** A bean of the web application's context (the program's beans through its parent). */
	public static <T> T bean(Class<T> type) {
		return get().web.getBean(type);
	}

	/**
	 * Runs work in one transaction of the program's transaction manager. It commits on return and
	 * rolls back when work throws.
	 */
	public static <T> T tx(TransactionCallback<T> work) {
		return new TransactionTemplate(bean(PlatformTransactionManager.class)).execute(work);
	}

	private WebAppHarness() throws Exception {
		// An empty temporary web root: no web files are found, and JSPs are not rendered.
		File root = Files.createTempDirectory("webroot").toFile();
		servletContext = new MockServletContext("file:" + root.getAbsolutePath(), new FileSystemResourceLoader());
		// the start as web.xml's listeners make it: the seed data (auto=update), then the settings into the cluster
		SpringContext.getInstance().getBean(IGeneratorDB.class).update();
		new ConfigurationLoader().load();
		ModelFixture.awaitTheStartsOwnLoad();
		seedDefaultRoleLevel();
		// web.xml's context = applicationContext.xml + cxf-services.xml; the actions and interceptors are scanned again
		// into it so that their @Resource operator beans resolve
		web = new GenericWebApplicationContext(servletContext);
		// The program's context is the parent, so bean() reaches both its beans and the scanned
		// actions.
		web.setParent(SpringContext.getInstance());
		XmlBeanDefinitionReader xml = new XmlBeanDefinitionReader(web);
		xml.loadBeanDefinitions("classpath:cxf-services.xml");
		// applicationContext.xml's transactions, which a parent's post-processors would not give these beans
		xml.loadBeanDefinitions(new ByteArrayResource(("<beans xmlns='http://www.springframework.org/schema/beans'"
				+ " xmlns:tx='http://www.springframework.org/schema/tx' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
				+ " xsi:schemaLocation='http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd"
				+ " http://www.springframework.org/schema/tx http://www.springframework.org/schema/tx/spring-tx.xsd'>"
				+ "<tx:annotation-driven transaction-manager='transactionManager' proxy-target-class='true'/></beans>").getBytes()));
		new ClassPathBeanDefinitionScanner(web).scan("cn.com.midelia.wyt.web.actions", "cn.com.midelia.wyt.web.action",
				"cn.com.midelia.wyt.web.interceptor", "cn.com.midelia.im.embedded.web");
		web.refresh();
		// Published as the root context before any init, as the filters and servlets look it up
		// there. OpenSessionInViewFilter finds its SessionFactory in it.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, web);
		imService.init(new MockServletConfig(servletContext, "imService"));
		hibernateSession.init(new MockFilterConfig(servletContext, "hibernateSession"));
		struts.init(new MockFilterConfig(servletContext, "struts2"));
		cxf.init(new MockServletConfig(servletContext, "cxf"));
	}

	/** A new user gets level 1 of role 1 (DEFAULT_LEVELUP_BIND_ROLEID), which only the install wizard seeds. */
	private static void seedDefaultRoleLevel() {
		// Its own session and transaction, committed before the web context starts. The role is
		// saved first, as the level refers to role 1.
		Session s = SpringContext.getInstance().getBean(SessionFactory.class).openSession();
		s.beginTransaction();
		if (s.get(WytRole.class, 1) == null) {
			WytRole role = new WytRole();
			role.setName("user");
			s.save(role);
		}
		if (s.get(WytRoleLevel.class, 1) == null) {
			WytRoleLevel level = new WytRoleLevel();
			level.setRole((WytRole) s.get(WytRole.class, 1));
			level.setName("Lv0");
			level.setLevelValue(0);
			s.save(level);
		}
		s.getTransaction().commit();
		s.close();
	}

	/** Runs a request as the web application would, by its path under the context /im. */
	public MockHttpServletResponse dispatch(MockHttpServletRequest req) throws Exception {
		req.setContextPath("/im");
		// Drops the three-character context "/im" from the URI, e.g. "/im/im.service" becomes
		// "/im.service". The URI must start with it.
		return serve(req, req.getRequestURI().substring(3));
	}

	/** Not synchronized: a request may call back into the web application through the bridge (the embedded SSO). */
	private MockHttpServletResponse serve(final MockHttpServletRequest req, final String path) throws Exception {
		final MockHttpServletResponse resp = new MockHttpServletResponse();
		// web.xml maps the request's Hibernate session filter on /* before everything else
		hibernateSession.doFilter(req, resp, new FilterChain() {
			public void doFilter(ServletRequest request, ServletResponse response) throws ServletException {
				try {
					route(req, resp, path);
				} catch (Exception e) {
					// doFilter may only throw ServletException, so other failures are wrapped.
					throw new ServletException(e);
				}
			}
		});
		return resp;
	}

	private void route(MockHttpServletRequest req, MockHttpServletResponse resp, String path) throws Exception {
		if (path.startsWith("/services/")) {
			req.setServletPath("/services");
			// "/services/x" gets servlet path "/services" and path info "/x".
			req.setPathInfo(path.substring(9));
			cxf.service(req, resp);
		} else if (path.equals("/im.service")) {
			req.setServletPath(path);
			imService.service(req, resp);
		} else {
			req.setServletPath(path);
			struts.doFilter(req, resp, new MockFilterChain());
			// With no JSP engine, a forward to json.jsp is replaced by the action's json value. If
			// the property is missing, String.valueOf writes "null".
			if (resp.getForwardedUrl() != null && resp.getForwardedUrl().endsWith("/json.jsp")) {
				ValueStack stack = (ValueStack) req.getAttribute("struts.valueStack");
				resp.setContentType("text/html;charset=UTF-8");
				resp.getWriter().write(String.valueOf(stack.findString("json")).trim());
			}
		}
	}

	/** A browser in-process, at the root context: its own session, its last request and response. */
	public static class Client {
		/**
		 * Every Client shares the one application and so its database.
		 */
		private final WebAppHarness app = get();
		public final MockHttpSession session = new MockHttpSession(app.servletContext) {
			@Override
			public Object getAttribute(String name) {
				return name == null ? null : super.getAttribute(name); // as Tomcat's session
			}
		};
		public MockHttpServletRequest request;
		public MockHttpServletResponse response;

		/** A request to path (e.g. "/sys/sysUserMng_doLogin.action") in this session; params as name, value pairs. */
		public MockHttpServletRequest request(String path, String... params) {
			request = new MockHttpServletRequest(app.servletContext, "POST", path);
			// Loopback by default; a test may override it before sending.
			request.setRemoteAddr("127.0.0.1");
			request.setSession(session);
			// A trailing name without a value is dropped.
			for (int i = 0; i + 1 < params.length; i += 2)
				request.addParameter(params[i], params[i + 1]);
			return request;
		}

		public MockHttpServletResponse send(MockHttpServletRequest req) throws Exception {
			request = req;
			// The URI goes through unchanged, as the client stands at the root context with no
			// "/im" to strip.
			return response = app.serve(req, req.getRequestURI());
		}

		public MockHttpServletResponse send(String path, String... params) throws Exception {
			return send(request(path, params));
		}

		/** The last action's json property (what the toJson result writes). */
		public String json() {
			ValueStack stack = (ValueStack) request.getAttribute("struts.valueStack");
			// Null before any Struts request ran in this client.
			return stack == null ? null : stack.findString("json");
		}
	}

	/** The base address (ending in /im/) of the loopback bridge, started on first call. */
	public synchronized String url() throws Exception {
		if (server == null) {
			// Port 0 lets the system choose a free port, bound to loopback only.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/im/", new HttpHandler() {
				public void handle(HttpExchange ex) {
					// Failures are only printed. The exchange is always closed, so the caller
					// never waits on an unanswered request.
					try {
						bridge(ex);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						ex.close();
					}
				}
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/im/";
	}

	private void bridge(HttpExchange ex) throws Exception {
		URI uri = ex.getRequestURI();
		MockHttpServletRequest req = new MockHttpServletRequest(servletContext, ex.getRequestMethod(), uri.getRawPath());
		// The bridge's own port, so addresses built from the request lead back here.
		req.setServerPort(server.getAddress().getPort());
		for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
			for (String v : h.getValue()) {
				req.addHeader(h.getKey(), v);
			}
		}
		byte[] body = readAll(ex.getRequestBody());
		req.setContent(body);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		req.setContentType(type);
		// Query parameters first, then those of a form body. The body is read as ISO-8859-1 only
		// to split it, since its bytes are URL-encoded ASCII and the escapes are decoded as UTF-8
		// below.
		addParameters(req, uri.getRawQuery());
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			addParameters(req, new String(body, "ISO-8859-1"));
		}
		MockHttpServletResponse resp = dispatch(req);
		byte[] out = resp.getContentAsByteArray();
		for (String name : resp.getHeaderNames()) {
			ex.getResponseHeaders().add(name, String.valueOf(resp.getHeader(name)));
		}
		if (resp.getContentType() != null) {
			ex.getResponseHeaders().set("Content-Type", resp.getContentType());
		}
		// -1 tells HttpServer there is no body; 0 would mean a chunked one.
		ex.sendResponseHeaders(resp.getStatus(), out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/**
	 * "a=1&b" gives a = "1" and b = "". Names and values are decoded as UTF-8, with "+" becoming a
	 * space.
	 */
	private static void addParameters(MockHttpServletRequest req, String query) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			req.addParameter(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies until read reports the end of the stream.
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}
}
