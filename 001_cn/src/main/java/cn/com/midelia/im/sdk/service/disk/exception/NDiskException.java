/*
 * Unchecked error for network-disk calls, carrying a server status code or a wrapped cause.
 */
package cn.com.midelia.im.sdk.service.disk.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class NDiskException extends ServiceException {

	private static final long serialVersionUID = 8002407978600092802L;

	public NDiskException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	/**
	 * The status code stays 0 here.
	 */
	public NDiskException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
