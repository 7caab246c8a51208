/*
 * Holds a server address as an ip string and an int port, written to and read from JSON under the
 * keys ip and port, next to the base protocol's fields.
 */
package cn.com.midelia.im.protocol.login;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM server a client is sent to.
 */
public class DispatchIMServerInfoResultProtocol extends BaseProtocol {

	private String ip;
	private int port;

	public DispatchIMServerInfoResultProtocol() {
		initialize();
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void initialize() {
		super.initialize();
		ip = "";
		port = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("ip", ip);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("port", port);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A partial message leaves the missing value at "" or 0 instead of throwing, and only a
	 * printed stack trace records the failure, so a caller can receive an ip with port 0.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			ip = json.getString("ip");
		} catch (JSONException e) {
			ip = "";
			e.printStackTrace();
		}
		try {
			port = json.getInt("port");
		} catch (JSONException e) {
			port = 0;
			e.printStackTrace();
		}
	}
}
