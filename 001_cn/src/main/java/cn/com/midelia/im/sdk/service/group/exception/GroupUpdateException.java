/*
 * Group-update error under GroupException, carrying either a server status code or a cause; the
 * cause form leaves the code at 0.
 */
package cn.com.midelia.im.sdk.service.group.exception;

public class GroupUpdateException extends GroupException {

	private static final long serialVersionUID = 4452008910474243825L;

	public GroupUpdateException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public GroupUpdateException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
