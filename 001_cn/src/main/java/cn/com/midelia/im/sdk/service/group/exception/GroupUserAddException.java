/*
 * Error for adding users to groups, under GroupException; only the status-code form sets the code.
 */
package cn.com.midelia.im.sdk.service.group.exception;

public class GroupUserAddException extends GroupException {

	private static final long serialVersionUID = 6278203043325820655L;

	public GroupUserAddException(int statusCode, String errMessage) {
		super(statusCode, errMessage);
	}

	public GroupUserAddException(String errMessage, Throwable throwable) {
		super(errMessage, throwable);
	}
}
