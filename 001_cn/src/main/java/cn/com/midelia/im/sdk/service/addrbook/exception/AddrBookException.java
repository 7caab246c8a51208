/*
 * Parent class for address-book failures, letting callers catch them with one clause; both
 * constructors hand their arguments unchanged to ServiceException.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class AddrBookException extends ServiceException {

	private static final long serialVersionUID = 933763964882504948L;

	public AddrBookException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public AddrBookException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
