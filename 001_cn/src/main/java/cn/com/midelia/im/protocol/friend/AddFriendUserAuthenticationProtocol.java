/*
 * Serializes a user id, a friend id, a comment string, an authentication flag and a group id on
 * top of BaseProtocol's JSON. initialize sets every field to 0, "" or false. toJson writes all
 * five keys in a fixed order. fromJson reads each key under its own try, so a missing or mistyped
 * key resets just that field to its default while the rest still load.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendUserAuthenticationProtocol extends BaseProtocol {

	private int userID;
	private int friendID;
	private String comments;
	/**
	 * Written as a JSON boolean under "authentication". On reading, getBoolean also accepts the
	 * strings "true" and "false" in any letter case, and anything else falls back to false.
	 */
	private boolean authentication;
	private int groupID;
	
	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getFriendID() {
		return friendID;
	}

	public void setFriendID(int friendID) {
		this.friendID = friendID;
	}

	public AddFriendUserAuthenticationProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.userID = 0;
		this.friendID = 0;
		this.comments = "";
		this.authentication = false;
		this.groupID = 0;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("userid", this.userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("friendid", this.friendID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("comments", this.comments);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("authentication", this.authentication);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupid", this.groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		if(json == null){
			this.initialize();
			return;
		}
		super.fromJson(json);
		try {
			// For example, {"userid":5,"friendid":"x"} yields userID 5 and friendID 0, since
			// getInt cannot convert "x" and the catch applies the default.
			this.userID = json.getInt("userid");
		} catch (JSONException e) {
			this.userID = 0;
			e.printStackTrace();
		}
		try {
			this.friendID = json.getInt("friendid");
		} catch (JSONException e) {
			this.friendID = 0;
			e.printStackTrace();
		}
		try {
			this.comments = json.getString("comments");
		} catch (JSONException e) {
			this.comments = "";
			e.printStackTrace();
		}
		try {
			this.authentication = json.getBoolean("authentication");
		} catch (JSONException e) {
			this.authentication = false;
			e.printStackTrace();
		}
		try {
			this.groupID = json.getInt("groupid");
		} catch (JSONException e) {
			this.groupID = 0;
			e.printStackTrace();
		}
	}

}
