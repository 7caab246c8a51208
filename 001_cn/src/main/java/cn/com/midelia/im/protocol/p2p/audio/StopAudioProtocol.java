/*
 * Sends or receives one session guid, under the JSON key guid, on top of the base protocol fields.
 */
package cn.com.midelia.im.protocol.p2p.audio;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stops an audio session.
 */
public class StopAudioProtocol extends BaseProtocol {

	private String guid;

	public StopAudioProtocol() {
		initialize();
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void initialize() {
		super.initialize();
		guid = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("guid", guid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The guid is the only payload; if it is absent it becomes the empty string, and a null object
	 * also resets the inherited fields through initialize.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			guid = json.getString("guid");
		} catch (JSONException e) {
			guid = "";
			e.printStackTrace();
		}
	}
}
