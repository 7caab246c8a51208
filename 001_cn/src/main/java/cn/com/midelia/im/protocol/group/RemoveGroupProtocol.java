/*
 * Serializes a group removal notice as JSON, adding an integer id and a text reason to the base
 * protocol's keys, and restores both with fromJson under the same key names.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice that the user is no longer in a group.
 */
public class RemoveGroupProtocol extends BaseProtocol {

	private int id;
	private String reason;

	public RemoveGroupProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		reason = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("reason", reason);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Each key is read in its own try block, so a message lacking reason still yields its id; a
	 * null object resets the whole notice to id 0 and an empty reason.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			reason = json.getString("reason");
		} catch (JSONException e) {
			reason = "";
			e.printStackTrace();
		}
	}
}
