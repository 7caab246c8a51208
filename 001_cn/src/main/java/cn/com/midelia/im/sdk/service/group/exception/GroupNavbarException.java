/*
 * Navigation-bar error under GroupException. The status code comes from the server form, while the
 * cause form leaves it at 0.
 */
package cn.com.midelia.im.sdk.service.group.exception;

public class GroupNavbarException extends GroupException {

	private static final long serialVersionUID = 2584732110780594163L;

	public GroupNavbarException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public GroupNavbarException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
