/*
 * ServiceException subtype for the mobile-number existence check; both constructors simply hand
 * their arguments to the parent class.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserMobileExistsException extends ServiceException {

	private static final long serialVersionUID = 5337733991475865562L;

	public UserMobileExistsException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserMobileExistsException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
