/*
 * Signals failure of a department existence check; constructors forward a status code and message,
 * or a message and cause, to AddrBookException.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class IsBranchsExistsException extends AddrBookException {

	private static final long serialVersionUID = 3069397881746509719L;

	public IsBranchsExistsException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public IsBranchsExistsException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
