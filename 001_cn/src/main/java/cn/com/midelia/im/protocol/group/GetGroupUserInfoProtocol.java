/*
 * Request naming one member of one group by numeric group and user IDs, converted to and from JSON
 * under the keys groupid and userid. Both IDs fall back to 0, in initialize and when fromJson
 * cannot read a key, so a missing key gives the same value as a fresh object.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupUserInfoProtocol extends BaseProtocol {
	private int groupID;
	private int userID;
	
	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}
	
	public GetGroupUserInfoProtocol() {
		super();
		
		initialize();
	}

	public void initialize() {
		super.initialize();

		groupID = 0;
		userID = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();

		try {
			json.put("groupid", groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userid", userID);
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
			// Each key is read in its own try, so an unreadable groupid still lets userid be
			// parsed.
			groupID = json.getInt("groupid");
		} catch (JSONException e) {
			groupID = 0;
			e.printStackTrace();
		}
		try {
			userID = json.getInt("userid");
		} catch (JSONException e) {
			userID = 0;
			e.printStackTrace();
		}
	}
}
