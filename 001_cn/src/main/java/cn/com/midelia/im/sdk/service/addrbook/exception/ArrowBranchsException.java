/*
 * Signals failure when moving a department; extends ArrowException so it can be caught together
 * with failures moving people.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class ArrowBranchsException extends ArrowException {

	private static final long serialVersionUID = 8904853898015856587L;

	public ArrowBranchsException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public ArrowBranchsException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
