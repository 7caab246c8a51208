/*
 * Serializes another user's id, login name and display name on top of BaseProtocol's JSON.
 * initialize gives 0 and empty strings, and toJson writes "otherid", "otherloginname" and
 * "otherdisplayname". fromJson reads the same keys, falling back to those defaults key by key.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class BeAddFriendUserResultProtocol extends BaseProtocol {

	private int otherID;
	private String otherLoginName;
	private String otherDisplayName;
	public int getOtherID() {
		return otherID;
	}

	public void setOtherID(int otherID) {
		this.otherID = otherID;
	}

	public String getOtherLoginName() {
		return otherLoginName;
	}

	public void setOtherLoginName(String otherLoginName) {
		this.otherLoginName = otherLoginName;
	}

	public String getOtherDisplayName() {
		return otherDisplayName;
	}

	public void setOtherDisplayName(String otherDisplayName) {
		this.otherDisplayName = otherDisplayName;
	}

	public BeAddFriendUserResultProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.otherID = 0;
		this.otherLoginName = "";
		this.otherDisplayName = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("otherid", this.otherID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("otherloginname", this.otherLoginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("otherdisplayname", this.otherDisplayName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		// Null input resets every field through initialize instead of parsing, so callers can pass
		// an optional sub-object without checking it first.
		if(json == null){
			this.initialize();
			return;
		}
		super.fromJson(json);
		try {
			// For example, {"otherid":12,"otherloginname":"u1"} gives otherID 12, otherLoginName
			// "u1" and otherDisplayName "". The missing display name throws and its catch applies
			// the default.
			this.otherID = json.getInt("otherid");
		} catch (JSONException e) {
			this.otherID = 0;
			e.printStackTrace();
		}
		try {
			this.otherLoginName = json.getString("otherloginname");
		} catch (JSONException e) {
			this.otherLoginName = "";
			e.printStackTrace();
		}
		try {
			this.otherDisplayName = json.getString("otherdisplayname");
		} catch (JSONException e) {
			this.otherDisplayName = "";
			e.printStackTrace();
		}
	}

}
