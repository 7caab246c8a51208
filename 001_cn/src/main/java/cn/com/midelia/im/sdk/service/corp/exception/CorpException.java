/*
 * Parent of enterprise service failures; constructors pass a status code and message, or a message
 * and cause, straight to ServiceException.
 */
package cn.com.midelia.im.sdk.service.corp.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class CorpException extends ServiceException {

	private static final long serialVersionUID = 1704354478930196660L;

	public CorpException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public CorpException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
