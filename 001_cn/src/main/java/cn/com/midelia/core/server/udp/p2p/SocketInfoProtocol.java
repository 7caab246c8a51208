/*
 * One ip and port pair, written to and read from JSON under the keys "ip" and "port".
 */
package cn.com.midelia.core.server.udp.p2p;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One socket entry: ip and port.
 */
public class SocketInfoProtocol extends BaseProtocol{

	private String ip="";
	private int port;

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

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("ip", ip);
			json.put("port", port);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		if(json==null){
			return;
		}
		// A missing key keeps the current value, so a partial object changes only what it holds. A
		// null json changes nothing.
		ip = json.optString("ip", ip);
		port = json.optInt("port", port);
	}

}
