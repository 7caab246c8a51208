package cn.com.midelia.im.sdk.service.exception;

/**
 * Unchecked base of the service SDK's errors: a status code returned by the server, or a cause.
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 3302532893451650376L;

	/**
	 * Stays 0 unless the (int, String) constructor is used. The message-only and cause
	 * constructors never set it.
	 */
	private int statusCode;

	public ServiceException(String errMessage) {
		super(errMessage);
	}

	public ServiceException(int statusCode, String errMessage) {
		super(errMessage);
		this.statusCode = statusCode;
	}

	public ServiceException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}

	public int getStatusCode() {
		return statusCode;
	}
}
