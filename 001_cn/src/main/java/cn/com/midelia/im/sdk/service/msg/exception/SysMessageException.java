/*
 * Unchecked error for system message calls, holding either a server status code or a wrapped cause
 * with the code left at 0.
 */
package cn.com.midelia.im.sdk.service.msg.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class SysMessageException extends ServiceException {

	private static final long serialVersionUID = 6247103235346535757L;

	public SysMessageException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public SysMessageException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
