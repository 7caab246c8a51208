/*
 * Guards every action call with checks in a fixed order: exception-handling actions pass straight
 * through, @Anonymous methods run at once, callers who are not logged in are redirected or
 * refused, @Logined methods run after login, and the rest go to the subclass's securityIntercept.
 * Subclasses supply the login test, the login URL and the permission check; errors thrown before a
 * result exists are logged and handed to the global exception result through the session.
 */
package cn.com.midelia.web.interceptor;

import cn.com.midelia.web.actions.FocuGlobalExceptionAction;
import cn.com.midelia.web.auth.annotation.Anonymous;
import cn.com.midelia.web.auth.annotation.Logined;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

/**
 * action方法的访问控制: @Anonymous 直接执行; 其余须先登录(@WebPage 的方法转到登录页, 其它返回401);
 * @Logined 登录即可执行; 其余由 securityIntercept 检查权限, 未执行时返回403。
 * action方法抛出的异常存入session后转到全局异常结果。
 */
public abstract class CommonSecurityInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = 1L;

	private static final Log log = LogFactory.getLog(CommonSecurityInterceptor.class);

	/**
	 * 检查权限: 允许时执行 invocation.invoke() 并返回其结果, 不允许时不执行
	 */
	public abstract String securityIntercept(ActionInvocation invocation, Method invokeMethod) throws Exception;

	protected abstract boolean checkLogin();

	// 登录页的地址
	protected abstract String toLoginPage(String requestUrl) throws Exception;

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		Object action = invocation.getAction();
		if (action instanceof FocuGlobalExceptionAction) {
			// Exception-handling actions run without any check, so the handler is still reached
			// after a failure.
			return invocation.invoke();
		}
		// Looks up a public no-argument method by the proxy's method name; a missing one throws
		// here, outside the try, so it is not routed to the exception result.
		Method method = action.getClass().getMethod(invocation.getProxy().getMethod());
		try {
			if (method.isAnnotationPresent(Anonymous.class)) {
				return invocation.invoke();
			}
			HttpServletRequest request = ServletActionContext.getRequest();
			HttpServletResponse response = ServletActionContext.getResponse();
			if (!checkLogin()) {
				if (method.isAnnotationPresent(WebPage.class)) {
					// Rebuilds the full request URL, query string included, before passing it to
					// toLoginPage.
					StringBuffer url = request.getRequestURL();
					if (request.getQueryString() != null)
						url.append('?').append(request.getQueryString());
					response.sendRedirect(toLoginPage(url.toString()));
				} else {
					response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
				}
				// NONE stops result rendering, since the redirect or error has already been sent.
				return Action.NONE;
			}
			if (method.isAnnotationPresent(Logined.class)) {
				return invocation.invoke();
			}
			String result = securityIntercept(invocation, method);
			// securityIntercept signals refusal only by not invoking the action, so the executed
			// flag decides between its result and 403.
			if (!invocation.isExecuted()) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN);
				return Action.NONE;
			}
			return result;
		} catch (Exception e) {
			// 出错在结果输出时不再转向
			if (invocation.getResultCode() != null) {
				throw e;
			}
			// Logged with its stack trace before being handed over.
			log.error(e.getMessage(), e);
			ServletActionContext.getRequest().getSession().setAttribute(FocuGlobalExceptionAction.EXCEPTION_KEY, e);
			return FocuGlobalExceptionAction.EXCEPTION_RESULT;
		}
	}
}
