package cn.com.midelia.im.client.service.exception;

import cn.com.midelia.commons.exception.ServiceException;

/**
 * A failed *.im.service call: the return code (PublicReturnCode or the server's "ret") and its message.
 */
public class InvokeServiceException extends ServiceException {

	private static final long serialVersionUID = -2459873254716620319L;

	/**
	 * getMessage returns this field, not the superclass message. It returns exactly what the
	 * constructor was given, even null.
	 */
	private String message;

	public InvokeServiceException(int code, String message) {
		super(code);
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
