/*
 * Exception type for the IM-number existence check, created from a status code and message or from
 * a message with a wrapped cause.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserLoginNumberExistsException extends ServiceException {

	private static final long serialVersionUID = 8012752497604753726L;

	public UserLoginNumberExistsException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserLoginNumberExistsException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
