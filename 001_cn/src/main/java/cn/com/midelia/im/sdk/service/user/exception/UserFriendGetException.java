/*
 * ServiceException subtype for fetching friends; it adds no fields and both constructors forward
 * unchanged to the parent.
 */
package cn.com.midelia.im.sdk.service.user.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class UserFriendGetException extends ServiceException {

	private static final long serialVersionUID = 6381417438020147122L;

	public UserFriendGetException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserFriendGetException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
