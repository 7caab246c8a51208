package cn.com.midelia.wyt.web;

import java.io.File;
import java.nio.file.Files;

import org.apache.struts2.dispatcher.ng.filter.StrutsPrepareAndExecuteFilter;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

import com.opensymphony.xwork2.util.ValueStack;

import cn.com.midelia.wyt.db.SpringContext;

/** Sends requests through web.xml's Struts filter (real struts.xml) on the program's Spring context. */
public class StrutsHarness {

	private static StrutsPrepareAndExecuteFilter filter;
	private static MockServletContext servletContext;

	public final MockHttpSession session;
	public MockHttpServletRequest request;
	public MockHttpServletResponse response;

	public StrutsHarness() throws Exception {
		start();
		session = new MockHttpSession(servletContext) {
			@Override
			public Object getAttribute(String name) {
				return name == null ? null : super.getAttribute(name); // as Tomcat's session
			}
		};
	}

	public static ApplicationContext ctx() {
		return SpringContext.getInstance();
	}

	public static <T> T bean(Class<T> type) {
		return ctx().getBean(type);
	}

	public static <T> T tx(TransactionCallback<T> work) {
		return new TransactionTemplate(bean(PlatformTransactionManager.class)).execute(work);
	}

	private static synchronized void start() throws Exception {
		if (filter != null)
			return;
		File root = Files.createTempDirectory("webroot").toFile();
		servletContext = new MockServletContext("file:" + root.getAbsolutePath(), new FileSystemResourceLoader());
		// web.xml's context (applicationContext.xml + cxf-services.xml): cxf-services.xml in a child of the program's
		// context, with the actions and interceptors scanned again into it so that their operator beans resolve
		GenericWebApplicationContext wac = new GenericWebApplicationContext(servletContext);
		wac.setParent(ctx());
		new XmlBeanDefinitionReader(wac).loadBeanDefinitions("classpath:cxf-services.xml");
		new ClassPathBeanDefinitionScanner(wac).scan("cn.com.midelia.wyt.web.actions", "cn.com.midelia.wyt.web.action",
				"cn.com.midelia.wyt.web.interceptor", "cn.com.midelia.im.embedded.web");
		wac.refresh();
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, wac);
		filter = new StrutsPrepareAndExecuteFilter();
		filter.init(new MockFilterConfig(servletContext, "struts2"));
	}

	/** A request to path (e.g. "/sys/sysUserMng_doLogin.action") in this harness' session; params as name, value pairs. */
	public MockHttpServletRequest request(String path, String... params) {
		request = new MockHttpServletRequest(servletContext, "POST", path);
		request.setServletPath(path);
		request.setRemoteAddr("127.0.0.1");
		request.setSession(session);
		for (int i = 0; i + 1 < params.length; i += 2)
			request.addParameter(params[i], params[i + 1]);
		return request;
	}

	public MockHttpServletResponse send(MockHttpServletRequest req) throws Exception {
		request = req;
		response = new MockHttpServletResponse();
		filter.doFilter(req, response, new MockFilterChain());
		return response;
	}

	public MockHttpServletResponse send(String path, String... params) throws Exception {
		return send(request(path, params));
	}

	/** The last action's json property (what the toJson result writes). */
	public String json() {
		ValueStack stack = (ValueStack) request.getAttribute("struts.valueStack");
		return stack == null ? null : stack.findString("json");
	}

	public Object action() {
		ValueStack stack = (ValueStack) request.getAttribute("struts.valueStack");
		return stack == null ? null : stack.peek();
	}
}
