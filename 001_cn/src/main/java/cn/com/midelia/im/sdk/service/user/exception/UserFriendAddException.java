/*
 * ServiceException subtype for adding a friend; one constructor takes a status code and message,
 * the other a message and the underlying throwable.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserFriendAddException extends ServiceException {

	private static final long serialVersionUID = 1235014410477673006L;

	public UserFriendAddException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserFriendAddException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
