package cn.com.midelia.im.embedded.service.auth;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.web.auth.User;

/**
 * 用户认证接口
 * 
 *
 */
public interface IAuthenticationService {

	/**
	 * 用户登录
	 * 
	 * @param ticket 登陆成功返回的ticket
	 * @return User用户基础信息
	 * @throws ServiceException
	 */
	public User login(String ticket)throws ServiceException;
	
	/**
	 * 系统登陆（系统用账户）
	 * 
	 * @return
	 * @throws ServiceException
	 */
	public User slogin() throws ServiceException;
	
	/**
	 * 重新获取子系统ticket
	 * 
	 * @param mainTicket 登陆成功返回的ticket
	 * @return 子系统ticket
	 * @throws ServiceException
	 */
	public String getServiceTicket(String mainTicket) throws ServiceException;
}
