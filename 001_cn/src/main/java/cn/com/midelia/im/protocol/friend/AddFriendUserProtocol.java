/*
 * Serializes a user id and a friend id together with a login name, a display name, a comment, a
 * group id and a forAddFriend flag, on top of BaseProtocol's fields. The constructor runs
 * initialize, so no string field is null on a fresh object. toJson writes seven lowercase keys and
 * fromJson reads the same keys. Each read is isolated, so a missing or mistyped value resets only
 * that field to 0, "" or false.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendUserProtocol extends BaseProtocol {

	private int userID;
	private int friendID;
	private String userLoginName;
	private String userDisplayName;
	private String comments;
	private int groupID;
	/**
	 * Written under "foraddfriend". An incoming message without that key leaves it false, the same
	 * value initialize gives.
	 */
	private boolean forAddFriend ;
	
	
	public boolean isForAddFriend() {
		return forAddFriend;
	}

	public void setForAddFriend(boolean forAddFriend) {
		this.forAddFriend = forAddFriend;
	}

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

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	public String getUserDisplayName() {
		return userDisplayName;
	}

	public void setUserDisplayName(String userDisplayName) {
		this.userDisplayName = userDisplayName;
	}

	public AddFriendUserProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.userID = 0;
		this.friendID = 0;
		this.userLoginName = "";
		this.userDisplayName = "";
		this.comments = "";
		this.groupID = 0;
		this.forAddFriend = false;
	}

	@Override
	public JSONObject toJson() {
		// Starts from the base class's object, so its keys and these seven share one JSONObject. A
		// failed put is only logged, which lets the later keys still be written.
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
			json.put("userloginname", this.userLoginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userdisplayname", this.userDisplayName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("comments", this.comments);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupid", this.groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("foraddfriend", this.forAddFriend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		// A null message resets the whole object, base fields included, through initialize instead
		// of being parsed.
		if(json == null){
			this.initialize();
			return;
		}
		super.fromJson(json);
		try {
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
			// If userloginname is absent, the name becomes "" rather than keeping what an earlier
			// fromJson left. This lets one object be reused across several messages.
			this.userLoginName = json.getString("userloginname");
		} catch (JSONException e) {
			this.userLoginName = "";
			e.printStackTrace();
		}
		try {
			this.userDisplayName = json.getString("userdisplayname");
		} catch (JSONException e) {
			this.userDisplayName = "";
			e.printStackTrace();
		}
		try {
			this.comments = json.getString("comments");
		} catch (JSONException e) {
			this.comments = "";
			e.printStackTrace();
		}
		try {
			this.groupID = json.getInt("groupid");
		} catch (JSONException e) {
			this.groupID = 0;
			e.printStackTrace();
		}
		try {
			this.forAddFriend = json.getBoolean("foraddfriend");
		} catch (JSONException e) {
			this.forAddFriend = false;
			e.printStackTrace();
		}
	}

}
