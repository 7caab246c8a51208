/*
 * Collects protocol payloads waiting for one Android user's device and hands them out as one
 * bracketed batch; it is serializable because instances are stored in a cluster map.
 */
package cn.com.midelia.im.cluster.andriod;

import java.io.Serializable;

public class AndroidUser implements Serializable {
	private static final long serialVersionUID = 2927432822208547050L;

	private Integer usreId;
	private String deviceToken;
	private StringBuffer protocolArray = new StringBuffer();
	private long time;

	public AndroidUser() {
		time = System.currentTimeMillis();
	}

	public Integer getUsreId() {
		return usreId;
	}

	public void setUsreId(Integer usreId) {
		this.usreId = usreId;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	/**
	 * 缓存待发送的协议数据,多条之间以逗号分隔
	 * 
	 * @param data
	 *            协议数据
	 */
	public synchronized void sendProtocol(String data) {
		if (protocolArray.length() == 0) {
			protocolArray.append(data);
		} else {
			protocolArray.append(",");
			protocolArray.append(data);
		}
	}

	/**
	 * Returns every buffered payload in brackets and starts a fresh buffer, so each payload comes
	 * out once: after sending "a" then "b" this gives "[a,b]", and with nothing buffered it gives
	 * "[]".
	 */
	public synchronized String getSendProtocol() {
		String temp = "[" + protocolArray.toString() + "]";
		protocolArray = new StringBuffer();
		return temp;
	}

	public long getTime() {
		return time;
	}

	/**
	 * Drops the buffer and returns true only when something was waiting.
	 */
	public boolean clearSendProtocol() {
		if (protocolArray.length() > 0) {
			protocolArray = new StringBuffer();
			return true;
		} else {
			return false;
		}
	}
}
