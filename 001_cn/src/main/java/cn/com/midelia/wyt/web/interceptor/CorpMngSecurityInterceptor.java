/*
 * Guards corporate-management actions through the base interceptor's login check: a session
 * attribute under the unified login key means logged in, and its absence yields toCorpLogin.
 */
package cn.com.midelia.wyt.web.interceptor;

import cn.com.midelia.util.Server;

import com.opensymphony.xwork2.ActionInvocation;

import javax.servlet.http.HttpSession;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * action调用入口统一安全验证
 *
 */
@Component
@Scope("prototype")
public class CorpMngSecurityInterceptor extends FocuAbstractInterceptor {

	private static final long serialVersionUID = 4770798660667893053L;

	@Override
	protected String authority(HttpSession session, String requestUrl,
			ActionInvocation invocation) throws Exception {
		// There is no rights check here; any logged-in user runs the action, and only a blank
		// action result is treated as a denial.
		return invocation.invoke();
	}

	@Override
	protected String timeOutResultKey() {
		return "toCorpLogin";
	}

	@Override
	protected String userSessionKey() {
		return Server.getUNIFIED_LOGIN_KEY();
	}

}
