/*
 * Applies login and method-level authority checks for Struts actions as the
 * CommonSecurityInterceptor implementation. Every decision is delegated to the injected WebUtils.
 */
package cn.com.midelia.im.embedded.web.interceptor;

import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.web.interceptor.CommonSecurityInterceptor;

import com.opensymphony.xwork2.ActionInvocation;

import java.lang.reflect.Method;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Scope("prototype")
@Component
public class SecurityInterceptor extends CommonSecurityInterceptor {

	private static final long serialVersionUID = -418520169955424214L;

	@Resource
	private WebUtils webUtils;

	@Override
	public String securityIntercept(ActionInvocation invocation, Method invokeMethod) throws Exception {
		if (invokeMethod.isAnnotationPresent(Security.class)) {
			Security security = invokeMethod.getAnnotation(Security.class);
			if (this.webUtils.isAuthorized(security.value())) {
				return invocation.invoke();
			}
		}
		return null;
	}

	@Override
	protected boolean checkLogin() {
		// Any exception from the login check, for example when no request is current, counts as
		// not logged in.
		try {
			return webUtils.isLogin();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Ignores requestUrl and always returns nologin.action under the embedded web root.
	 */
	@Override
	protected String toLoginPage(String requestUrl) throws Exception {
		return webUtils.webRoot() + "nologin.action";
	}

}
