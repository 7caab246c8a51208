/*
 * Exception type for profile updates, taking a status code with a message, or a message with the
 * cause that triggered it.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserUpdateException extends ServiceException {

	private static final long serialVersionUID = 4173480726778281677L;

	public UserUpdateException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserUpdateException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
