package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

/**
 * Thrown when a user's email is already registered; it carries either a status code or a cause,
 * never both.
 */
public class UserEmailExistsException extends ServiceException {

	private static final long serialVersionUID = -6663976551164881230L;

	/**
	 * Constructor
	 * @param statusCode status code
	 * @param errMessage the user's email exists in the system.
	 */
	public UserEmailExistsException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	/**
	 * Constructor
	 * @param errMessage the user's email exists in the system.
	 * @param throwable exception
	 */
	public UserEmailExistsException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
