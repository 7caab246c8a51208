/*
 * Parent for move failures of departments and people, sitting between them and AddrBookException.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class ArrowException extends AddrBookException {

	private static final long serialVersionUID = 1907526347541535571L;

	public ArrowException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public ArrowException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
