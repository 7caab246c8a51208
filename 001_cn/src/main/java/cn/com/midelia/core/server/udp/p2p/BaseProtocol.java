/*
 * Base message type whose toJson returns null and whose fromJson ignores its input.
 */
package cn.com.midelia.core.server.udp.p2p;

import org.json.JSONObject;

public class BaseProtocol {
	public JSONObject toJson() {
		return null;
	}

	public void fromJson(JSONObject json) {
	}

}
