/*
 * Signals failure when updating department details; both constructors forward their arguments
 * unchanged to AddrBookException.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class UpdateBranchInfoException extends AddrBookException {

	private static final long serialVersionUID = 2541201630244877943L;

	public UpdateBranchInfoException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public UpdateBranchInfoException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
