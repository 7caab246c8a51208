package cn.com.midelia.commons.plugin.std.entity.sms;

/**
 * A received short message: sender's mobile, text, the number it was sent to and when.
 */
public class SmsInfo {

	private String mobile;

	private String msgContext;

	private String destAddr;

	/**
	 * Kept as the text the service sends. Nothing here parses it into a date, so its format is the
	 * service's.
	 */
	private String moTime;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMsgContext() {
		return msgContext;
	}

	public void setMsgContext(String msgContext) {
		this.msgContext = msgContext;
	}

	public String getDestAddr() {
		return destAddr;
	}

	public void setDestAddr(String destAddr) {
		this.destAddr = destAddr;
	}

	public String getMoTime() {
		return moTime;
	}

	public void setMoTime(String moTime) {
		this.moTime = moTime;
	}
}
