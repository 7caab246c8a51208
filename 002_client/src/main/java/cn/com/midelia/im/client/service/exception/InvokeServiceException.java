package cn.com.midelia.im.client.service.exception;

/**
 * A failed *.im.service call: the return code (PublicReturnCode or the server's "ret") and its message.
 */
public class InvokeServiceException extends Exception {

	private static final long serialVersionUID = -2459873254716620319L;

	private int code;

	public InvokeServiceException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
