/*
 * Signals a failed user deletion, passing either a status code with a message or a message plus
 * the causing throwable up to ServiceException.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserDeleteException extends ServiceException {

	private static final long serialVersionUID = 3950623043196674107L;

	public UserDeleteException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserDeleteException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
