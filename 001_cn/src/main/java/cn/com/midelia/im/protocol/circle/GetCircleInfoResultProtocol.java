/*
 * Returns a circle id with its member list, written as the keys "id" and "userlist" after the
 * BaseProtocol fields.
 */
package cn.com.midelia.im.protocol.circle;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members of a circle: userList is the JSON array of user ids.
 */
public class GetCircleInfoResultProtocol extends BaseProtocol {

	private int id;
	/**
	 * Kept as a plain string that this class never parses, so callers turn it into an array
	 * themselves.
	 */
	private String userList;

	public GetCircleInfoResultProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserList() {
		return userList;
	}

	public void setUserList(String userList) {
		this.userList = userList;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		userList = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userlist", userList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A missing "userlist" key resets the list to the empty string while id is still read; a null
	 * argument resets both.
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
			userList = json.getString("userlist");
		} catch (JSONException e) {
			userList = "";
			e.printStackTrace();
		}
	}
}
