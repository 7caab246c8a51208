/*
 * Unchecked exception carrying either a numeric code, which also becomes its message, or a text
 * message.
 */
package cn.com.midelia.util;

/**
 * 业务规则异常: 带错误码(errorID)或错误信息
 */
public class RulesException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private int errorID;

	public RulesException(int errorID) {
		super(String.valueOf(errorID));
		this.errorID = errorID;
	}

	public RulesException(String message) {
		// getErrorID returns 0 for exceptions built from a message.
		super(message);
	}

	public int getErrorID() {
		return errorID;
	}
}
