package cn.com.midelia.commons.exception;

import java.util.Arrays;

/**
 * A business failure identified by a numeric code; the message is the code and the values it refers to.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = -2781547427402658935L;

	private int code;

	/**
	 * Leaves the code at 0.
	 */
	public ServiceException() {
		super();
	}

	public ServiceException(int code, Object... params) {
		// Code 3 with ("a", 5) gives message "3 [a, 5]"; with no params, just "3".
		super(params == null || params.length == 0 ? String.valueOf(code) : code + " " + Arrays.toString(params));
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
