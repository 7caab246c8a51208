package cn.com.midelia.core.server.udp.p2p;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * P2P keep-alive of the peer with this id; the server echoes it.
 */
public class HeartbeatProtocol extends BaseProtocol{

	private int id;

	public int getId() {
		return id;
	}

	/**
	 * The key "id" matches the one fromJson reads, so an echoed heartbeat round-trips.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		// A null message or an absent id gives 0.
		id = json==null?0:json.optInt("id", 0);
	}

}
