/*
 * ServiceException subtype for restoring a deleted account; it adds no state, and both
 * constructors forward their arguments unchanged.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserRestoreException extends ServiceException {

	private static final long serialVersionUID = 4589345229170810016L;

	public UserRestoreException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserRestoreException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
