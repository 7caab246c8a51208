/*
 * Returns a service ticket for the logged-in user. The ticket is obtained from the authentication
 * service in exchange for that user's main ticket.
 */
package cn.com.midelia.im.embedded.web.actions.auth;

import cn.com.midelia.im.embedded.service.auth.IAuthenticationService;
import cn.com.midelia.im.embedded.web.actions.BaseAction;
import cn.com.midelia.web.auth.annotation.Logined;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("ssoAuthAction")
public class SSOAuthAction extends BaseAction {

	private static final long serialVersionUID = 8577380126132241541L;

	@Resource
	private IAuthenticationService authenticationService;

	@Logined
	public String getServiceTicket() throws Exception {
		// The ticket is wrapped in double quotes before being handed to sendSuccess, so it goes
		// out as a quoted string.
		return sendSuccess("\"" +
				authenticationService.getServiceTicket(webUtils.getLogined().getMainTicket()) + "\"");
	}
}
