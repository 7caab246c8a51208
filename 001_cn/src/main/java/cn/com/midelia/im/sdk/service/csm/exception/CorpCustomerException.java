/*
 * Unchecked error for the csm service, holding either a server status code or a wrapped cause.
 */
package cn.com.midelia.im.sdk.service.csm.exception;

import cn.com.midelia.im.sdk.service.exception.ServiceException;

public class CorpCustomerException extends ServiceException {

	private static final long serialVersionUID = 3350996823217991193L;

	public CorpCustomerException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	/**
	 * Leaves the inherited status code at 0.
	 */
	public CorpCustomerException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
