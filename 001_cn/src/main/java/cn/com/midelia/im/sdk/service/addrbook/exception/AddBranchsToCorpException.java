/*
 * Signals failure when adding departments to an enterprise; each constructor passes its status
 * code and message, or message and cause, to AddrBookException.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class AddBranchsToCorpException extends AddrBookException {

	private static final long serialVersionUID = 5970903190207788708L;

	public AddBranchsToCorpException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public AddBranchsToCorpException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
