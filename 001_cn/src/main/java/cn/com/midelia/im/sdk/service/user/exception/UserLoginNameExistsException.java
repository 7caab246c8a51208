/*
 * ServiceException subtype for the login-name existence check; it offers the same two constructor
 * forms as its parent and adds nothing else.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserLoginNameExistsException extends ServiceException {

	private static final long serialVersionUID = 5527751065711683471L;

	public UserLoginNameExistsException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserLoginNameExistsException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
