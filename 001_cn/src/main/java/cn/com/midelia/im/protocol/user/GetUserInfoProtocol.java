/*
 * Carries one user id, written under the JSON key userid with the base protocol fields and read
 * back from it.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for a user's info.
 */
public class GetUserInfoProtocol extends BaseProtocol {

	/**
	 * The field is userId but the wire key is userid in both toJson and fromJson, so renaming the
	 * field leaves the message format unchanged; a failed read leaves 0.
	 */
	private int userId;

	public GetUserInfoProtocol() {
		initialize();
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void initialize() {
		super.initialize();
		userId = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("userid", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			userId = json.getInt("userid");
		} catch (JSONException e) {
			userId = 0;
			e.printStackTrace();
		}
	}
}
