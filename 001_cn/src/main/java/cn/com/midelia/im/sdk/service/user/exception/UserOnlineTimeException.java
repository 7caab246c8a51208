/*
 * Exception type for the online-time query, built from either a status code with a message or a
 * message with the originating throwable.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserOnlineTimeException extends ServiceException {

	private static final long serialVersionUID = 4267678701907552951L;

	public UserOnlineTimeException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserOnlineTimeException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
