/*
 * Requests a service ticket from the SSO authority manager for the given input string, and adds
 * whatever the manager returns to the context as this command's result, without checking or
 * changing it.
 */
package cn.com.midelia.im.logic.process.auth;

import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.logic.annotation.LogicCommand;

import org.springframework.stereotype.Component;

/**
 * 向SSO申请服务ticket
 *
 */
@Component
@LogicCommand(value="sso-get-service-ticket")
public class SSOGetServiceTicketLogic extends BaseLogic<String> {

	@Override
	public void process(ProcessContext context, String input)
			throws Exception {
		context.addResult(SSOAuthorityManager.getInstance().getServiceTicket(input));
	}

}
