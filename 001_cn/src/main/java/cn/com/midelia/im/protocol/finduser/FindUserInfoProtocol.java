/*
 * Builds the request for a user by numeric id, with an extra text field, and parses the same shape
 * back. The values go under the keys "id" and "additional", next to the base keys.
 */
package cn.com.midelia.im.protocol.finduser;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for a user by id.
 */
public class FindUserInfoProtocol extends BaseProtocol {

	private int id;
	private String additional;

	public FindUserInfoProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAdditional() {
		return additional;
	}

	public void setAdditional(String additional) {
		this.additional = additional;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		additional = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("additional", additional);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Null input resets every field, including the base ones, through initialize. Otherwise each
	 * key that is absent or fails to read falls back on its own to 0 or the empty string.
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
			additional = json.getString("additional");
		} catch (JSONException e) {
			additional = "";
			e.printStackTrace();
		}
	}
}
