/*
 * Card-deletion subtype of UserCardException, so a handler for the parent type also receives it;
 * the constructors only forward to the parent.
 */
package cn.com.midelia.im.sdk.service.user.exception;

public class UserCardDeleteException extends UserCardException {

	private static final long serialVersionUID = 6750674795960555866L;

	public UserCardDeleteException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserCardDeleteException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
