/*
 * Signals failure when creating an enterprise; catchable as CorpException or ServiceException.
 */
package cn.com.midelia.im.sdk.service.corp.exception;

public class CorpAddException extends CorpException {

	private static final long serialVersionUID = 8948099893627612651L;

	public CorpAddException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public CorpAddException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
