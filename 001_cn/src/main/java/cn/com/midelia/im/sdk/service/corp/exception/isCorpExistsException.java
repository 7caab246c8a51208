/*
 * Signals failure of an enterprise existence check; constructors forward their arguments unchanged
 * to CorpException.
 */
package cn.com.midelia.im.sdk.service.corp.exception;

public class isCorpExistsException extends CorpException {

	private static final long serialVersionUID = 4925487627185821939L;

	public isCorpExistsException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public isCorpExistsException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
