/*
 * Serializes one integer user id under the key userid on top of the base protocol fields, and
 * parses it back the same way.
 */
package cn.com.midelia.im.protocol.state;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for a user's online state.
 */
public class GetOnLineStateProtocol extends BaseProtocol {

	private int userid;

	public GetOnLineStateProtocol() {
		initialize();
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void initialize() {
		super.initialize();
		userid = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("userid", userid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A missing or non-integer userid reads as 0, which is also the value a new request starts
	 * with, so the two cases cannot be told apart afterwards.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			userid = json.getInt("userid");
		} catch (JSONException e) {
			userid = 0;
			e.printStackTrace();
		}
	}
}
