/*
 * Declares the lookup that returns the menu rights granted to a user, as a list of top-level
 * rights with their children attached.
 */
package cn.com.midelia.im.embedded.service.user;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.embedded.web.auth.Right;

import java.util.List;

public interface IUserSerivce {

	List<Right> getUserRights(String code)  throws ServiceException;
}
