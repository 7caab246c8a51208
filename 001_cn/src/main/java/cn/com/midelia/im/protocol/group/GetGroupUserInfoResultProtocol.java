package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply carrying a single group member object, converted to and from JSON under the key
 * groupuserprotocol. The initialize call in the constructor creates the nested object, and later
 * calls reset it in place. The getter returns the field as stored and does not create one.
 */
public class GetGroupUserInfoResultProtocol extends BaseProtocol {
	private GroupUserProtocol groupUserProtocol;

	public GroupUserProtocol getGroupUserProtocol() {
		return groupUserProtocol;
	}

	public void setGroupUserProtocol(GroupUserProtocol groupUserProtocol) {
		this.groupUserProtocol = groupUserProtocol;
	}

	public GetGroupUserInfoResultProtocol() {
		super();

		initialize();
	}

	public void initialize() {
		super.initialize();

		if (groupUserProtocol == null) {
			groupUserProtocol = new GroupUserProtocol();
		} else {
			groupUserProtocol.initialize();
		}
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();

		try {
			json.put("groupuserprotocol", groupUserProtocol.toJson());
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
			// A missing or non-object key throws before the nested fromJson runs, and the catch
			// resets the member object to its defaults.
			groupUserProtocol.fromJson(json.getJSONObject("groupuserprotocol"));
		} catch (JSONException e) {
			groupUserProtocol.initialize();
			e.printStackTrace();
		}
	}
}
