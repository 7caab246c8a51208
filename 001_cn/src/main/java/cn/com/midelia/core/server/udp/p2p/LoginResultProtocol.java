package cn.com.midelia.core.server.udp.p2p;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login answer: the id given to the peer and the public socket the server saw it at.
 */
public class LoginResultProtocol extends BaseProtocol{

	private int id;
	/**
	 * Never null, so callers fill it through the getter before toJson.
	 */
	private SocketInfoProtocol socketInfoProtocol=new SocketInfoProtocol();

	public void setId(int id) {
		this.id = id;
	}

	public SocketInfoProtocol getSocketInfoProtocol() {
		return socketInfoProtocol;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			// Nested as a JSON object under "socketinfoprotocol".
			json.put("socketinfoprotocol", socketInfoProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
