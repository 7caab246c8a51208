/*
 * Exception type for removing a friend, built from a status code and message, or from a message
 * and a wrapped cause, both handed to ServiceException.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserFriendDeleteException extends ServiceException {

	private static final long serialVersionUID = 8741112056634279921L;

	public UserFriendDeleteException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserFriendDeleteException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
