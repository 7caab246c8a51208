/*
 * Exception type for registration, forwarding either a status code and message or a message and
 * underlying throwable to ServiceException.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserRegisterException extends ServiceException {

	private static final long serialVersionUID = 4579079090780150721L;

	public UserRegisterException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserRegisterException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
