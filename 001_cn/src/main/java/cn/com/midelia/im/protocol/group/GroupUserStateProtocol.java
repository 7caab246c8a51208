/*
 * Extends UserStateProtocol with a group id. It adds "groupid" to the JSON that class produces and
 * reads it back after that class has parsed its own keys.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of a user in a group.
 */
public class GroupUserStateProtocol extends UserStateProtocol {

	private int groupID;

	/**
	 * The constructor calls the overriding initialize, which chains to super.initialize, so
	 * groupID is reset to 0 along with the inherited fields.
	 */
	public GroupUserStateProtocol() {
		initialize();
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public void initialize() {
		super.initialize();
		groupID = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("groupid", groupID);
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
			groupID = json.getInt("groupid");
		} catch (JSONException e) {
			groupID = 0;
			e.printStackTrace();
		}
	}
}
