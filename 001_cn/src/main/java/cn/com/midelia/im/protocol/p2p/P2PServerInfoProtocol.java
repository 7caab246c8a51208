/*
 * Carries a server endpoint and its login credentials. ip, port, loginname and password are added
 * to the base protocol JSON by toJson and read back one by one by fromJson, under lower-case keys
 * that differ from the field names.
 */
package cn.com.midelia.im.protocol.p2p;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The P2P relay server a session uses.
 */
public class P2PServerInfoProtocol extends BaseProtocol {

	private String ip;
	private int port;
	/**
	 * The field is loginName but its JSON key is loginname; the key, not the field name, is what
	 * sender and receiver must agree on.
	 */
	private String loginName;
	private String password;

	public P2PServerInfoProtocol() {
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

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void initialize() {
		super.initialize();
		ip = "";
		port = 0;
		loginName = "";
		password = "";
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
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * With a null object every field, inherited ones included, is reset through initialize;
	 * otherwise any credential missing from the message becomes an empty string and the remaining
	 * keys are still read.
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
		try {
			loginName = json.getString("loginname");
		} catch (JSONException e) {
			loginName = "";
			e.printStackTrace();
		}
		try {
			password = json.getString("password");
		} catch (JSONException e) {
			password = "";
			e.printStackTrace();
		}
	}
}
