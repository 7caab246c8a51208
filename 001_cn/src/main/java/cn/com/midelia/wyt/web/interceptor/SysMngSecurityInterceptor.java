/*
 * Guards system-management actions. A session attribute current_sys_user marks a login, timeouts
 * yield toSysLogin, and rights come from a URL-keyed map in the session.
 */
package cn.com.midelia.wyt.web.interceptor;

import com.opensymphony.xwork2.ActionInvocation;

import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * action调用入口统一安全验证
 *  
 */
@Component
@Scope("prototype")
public class SysMngSecurityInterceptor extends FocuAbstractInterceptor {

	private static final long serialVersionUID = -1996858278923653037L;

	@Override
	protected String userSessionKey() {
		return "current_sys_user";
	}

	@Override
	protected String timeOutResultKey() {
		return "toSysLogin";
	}

	@Override
	protected String authority(HttpSession session, String requestUrl,
			ActionInvocation invocation) throws Exception {

		// The map is expected under current_sys_user_rights, keyed by URLs such as
		// "/sys/userList".
		@SuppressWarnings("unchecked")
		Map<String, Boolean> rgts = (Map<String, Boolean>) session
				.getAttribute("current_sys_user_rights");
		// An entry grants access by its presence alone; its Boolean value is not read.
		if (rgts.containsKey(requestUrl)) {
			return invocation.invoke();
		}
		// A null return makes the base interceptor answer toLimitedAccess.
		return null;
	}

}
