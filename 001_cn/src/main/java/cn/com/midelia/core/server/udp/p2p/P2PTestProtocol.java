/*
 * Carries one line of text in a test message, written to and read from the JSON key "content".
 */
package cn.com.midelia.core.server.udp.p2p;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test message: a line of text.
 */
public class P2PTestProtocol extends BaseProtocol{

	private String content="";

	public void setContent(String content) {
		this.content = content;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		// A null json or a missing key gives "" rather than null.
		content = json==null?"":json.optString("content", "");
	}

}
