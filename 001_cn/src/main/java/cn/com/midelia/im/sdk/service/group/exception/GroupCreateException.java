/*
 * Group-creation error. Catching GroupException or ServiceException also catches it, and the cause
 * constructor leaves the status code at 0.
 */
package cn.com.midelia.im.sdk.service.group.exception;

public class GroupCreateException extends GroupException {

	private static final long serialVersionUID = 2535558269795032970L;

	public GroupCreateException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public GroupCreateException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
