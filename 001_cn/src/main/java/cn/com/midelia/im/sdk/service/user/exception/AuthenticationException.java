/*
 * ServiceException subtype for authentication failures, built either from a numeric status code
 * with a message or from a message wrapping the underlying cause.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class AuthenticationException extends ServiceException {

	private static final long serialVersionUID = 8737183015546617757L;

	public AuthenticationException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public AuthenticationException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
