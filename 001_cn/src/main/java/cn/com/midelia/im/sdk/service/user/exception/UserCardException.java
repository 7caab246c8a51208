/*
 * Common parent of the card add, delete and update exceptions, letting callers catch those three
 * together; it adds nothing beyond ServiceException's two constructor forms.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserCardException extends ServiceException {

	private static final long serialVersionUID = 5026863378556354307L;

	public UserCardException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserCardException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
