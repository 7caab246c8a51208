/*
 * Signs users in against the SSO operator and builds the session User. login validates a ticket
 * and exchanges it for a main ticket. slogin signs in as the configured admin account, turns that
 * into a service ticket and reuses login, so both paths build the User the same way.
 */
package cn.com.midelia.im.embedded.service.auth.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.sso.SSOOperator;
import cn.com.midelia.im.client.service.sso.entity.Validate;
import cn.com.midelia.im.embedded.exception.auth.AuthenticationException;
import cn.com.midelia.im.embedded.service.auth.IAuthenticationService;
import cn.com.midelia.im.embedded.service.dic.IDictionaryService;
import cn.com.midelia.im.embedded.service.dic.entity.Configs;
import cn.com.midelia.im.embedded.service.user.IUserSerivce;
import cn.com.midelia.im.embedded.web.auth.User;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class AuthenticationService implements IAuthenticationService {

	@Resource
	private IUserSerivce userSerivce;
	
	@Resource
	private IDictionaryService dictionaryService; 
	
	@Override
	public User login(String ticket) throws ServiceException {		
		Validate validate=null;
		String account=null;	
		validate=SSOOperator.getInstance().validate(ticket);
		if(validate.isSuccess()){
			account=validate.getLoginName();
		} else {
			// A failed validation stops here, before any SSO login call or rights lookup.
			throw AuthenticationException.SSO_VALIDATE_EXCEPTION;
		}
		
		String mainTicket=SSOOperator.getInstance().login(ticket, account);
		
		// The User holds the main ticket returned by the login call, not the ticket passed in, and
		// getServiceTicket later takes a main ticket.
		return new User(validate.getInCorpCode(), validate.getInCorpName(), validate.getInCorpLogo(), 
				account, userSerivce.getUserRights(account), mainTicket, validate.getInCorpAdmin());	
	}

	@Override
	public User slogin() throws ServiceException {		
		Configs config=dictionaryService.getConfigs(); 
		
		String ticket=null;		
		
		ticket=SSOOperator.getInstance().login("server-login",config.stringValue("CorpAdminAccount"));
		
		// login validates a service ticket, so the admin's main ticket is converted first.
		ticket=SSOOperator.getInstance().getServiceTicket(ticket);
		
		return login(ticket);
	}
	
	@Override
	public String getServiceTicket(String mainTicket) throws ServiceException {
		return SSOOperator.getInstance().getServiceTicket(mainTicket);
	}
	
}
