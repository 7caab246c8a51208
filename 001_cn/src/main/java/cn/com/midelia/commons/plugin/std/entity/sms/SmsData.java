package cn.com.midelia.commons.plugin.std.entity.sms;

/**
 * An SMS service's answer: its code (0 is success) and what the request asked for.
 */
public class SmsData {

	/**
	 * 0 means success; any other value is the service's own error code.
	 */
	private int code;

	private String balance;

	private String blackWords;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBlackWords(String blackWords) {
		this.blackWords = blackWords;
	}
}
