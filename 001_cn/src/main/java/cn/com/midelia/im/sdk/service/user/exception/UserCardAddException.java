/*
 * Narrower UserCardException for adding a card, so catching UserCardException also catches it;
 * both constructors pass straight to the parent.
 */
package cn.com.midelia.im.sdk.service.user.exception;

public class UserCardAddException extends UserCardException {

	private static final long serialVersionUID = 4663965306243714545L;

	public UserCardAddException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UserCardAddException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
