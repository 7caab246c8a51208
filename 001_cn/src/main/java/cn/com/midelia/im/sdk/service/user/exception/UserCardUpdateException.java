/*
 * Card-update subtype of UserCardException; catching the parent catches it too, and both
 * constructors simply delegate.
 */
package cn.com.midelia.im.sdk.service.user.exception;

public class UserCardUpdateException extends UserCardException {

	private static final long serialVersionUID = 1780097887079610862L;

	public UserCardUpdateException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserCardUpdateException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
