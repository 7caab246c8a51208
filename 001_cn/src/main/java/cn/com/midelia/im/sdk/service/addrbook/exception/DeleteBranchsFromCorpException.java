/*
 * Signals failure when deleting a department from an enterprise; both constructors forward their
 * arguments unchanged to AddrBookException.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class DeleteBranchsFromCorpException extends AddrBookException {

	private static final long serialVersionUID = 6914156359898427929L;

	public DeleteBranchsFromCorpException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public DeleteBranchsFromCorpException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
