/*
 * Signals failure when syncing an enterprise address book to clients; both constructors only
 * forward to AddrBookException.
 */
package cn.com.midelia.im.sdk.service.addrbook.exception;

public class SyncToClientException extends AddrBookException {

	private static final long serialVersionUID = 8920093013232665770L;

	public SyncToClientException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public SyncToClientException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
