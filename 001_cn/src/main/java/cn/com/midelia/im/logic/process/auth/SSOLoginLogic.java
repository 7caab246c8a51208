/*
 * Logs an account into SSO through the shared authority manager, using the app id and account from
 * the request, and adds the manager's response unchanged to the context as the result.
 */
package cn.com.midelia.im.logic.process.auth;

import cn.com.midelia.im.client.service.sso.entity.SSOLogin;
import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.logic.annotation.LogicCommand;

import org.springframework.stereotype.Component;

/**
 * 登录到sso，如果成功，会有一个主ticket
 *
 */
@Component
@LogicCommand(value="sso-login")
public class SSOLoginLogic extends BaseLogic<SSOLogin>{

	@Override
	public void process(ProcessContext context, SSOLogin input) throws Exception {
		context.addResult(SSOAuthorityManager.getInstance().login(false, input.getAppId(), input.getAccount()));
	}

}
