/*
 * Signals failure when changing a department's parent; it extends AddrBookException directly, so
 * ArrowException handlers do not catch it.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class RegulationBranchsException extends AddrBookException {

	private static final long serialVersionUID = 8648797246986622799L;

	public RegulationBranchsException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public RegulationBranchsException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
