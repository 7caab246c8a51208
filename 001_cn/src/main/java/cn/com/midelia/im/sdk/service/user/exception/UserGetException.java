/*
 * Exception type for reading a user profile, taking either a status code and message or a message
 * and cause.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserGetException extends ServiceException {

	private static final long serialVersionUID = 5143850097626689643L;

	public UserGetException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserGetException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
