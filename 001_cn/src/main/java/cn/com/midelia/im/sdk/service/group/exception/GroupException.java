/*
 * Common parent of the group errors, so one catch of GroupException covers creation, update,
 * navbar and member-add failures.
 */
package cn.com.midelia.im.sdk.service.group.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class GroupException extends ServiceException {

	private static final long serialVersionUID = 6652478146173357514L;

	public GroupException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public GroupException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
