package cn.com.midelia.core.server.udp.p2p;

import org.json.JSONObject;

/**
 * Asks for the socket entries of the peer with this id.
 */
public class GetOtherInfoProtocol extends BaseProtocol{

	private int id;

	public int getId() {
		return id;
	}

	public void fromJson(JSONObject json) {
		// A null message or an absent id gives 0.
		id = json==null?0:json.optInt("id", 0);
	}

}
