/*
 * Signals failure when moving a person's position; caught by handlers of ArrowException or
 * AddrBookException as well.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class ArrowUserException extends ArrowException {

	private static final long serialVersionUID = 5052474343810223612L;

	public ArrowUserException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public ArrowUserException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
