/*
 * ServiceException subtype for password changes; one constructor records a status code and
 * message, the other a message and its cause.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserPasswdException extends ServiceException {

	private static final long serialVersionUID = 3802365985548083437L;

	public UserPasswdException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserPasswdException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
