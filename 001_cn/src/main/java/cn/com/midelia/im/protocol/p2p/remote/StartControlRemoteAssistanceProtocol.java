/*
 * Adds one string guid to the base protocol's JSON and reads it back under the same key.
 */
package cn.com.midelia.im.protocol.p2p.remote;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts control in a remote assistance session.
 */
public class StartControlRemoteAssistanceProtocol extends BaseProtocol {

	private String guid;

	public StartControlRemoteAssistanceProtocol() {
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
	 * If guid cannot be read it is set to "", the same value a new instance starts with, so an
	 * absent guid and an empty one cannot be told apart afterwards.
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
