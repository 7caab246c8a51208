/*
 * Holds a friend-list reply: an array of FriendUserProtocol entries and a logged-in flag,
 * converted to and from JSON under friendusers and logined beside the base protocol fields. The
 * array starts as null after initialize, so readers of getFriendUsers must handle null. toJson
 * omits the friendusers key when there are no entries. fromJson leaves the array as it was when
 * the key is absent or holds an empty array, and replaces it only when the incoming array has
 * entries.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：FriendUsersResultProtocol.java
 * 功能描述：[协议类]好友列表返回
 */
public class FriendUsersResultProtocol extends BaseProtocol {
	/**
	 * friendUsers: 好友信息
	 */
	private FriendUserProtocol[] friendUsers;
	/**
	 * logined: 是否已登录
	 */
	private boolean logined;

	public FriendUserProtocol[] getFriendUsers() {
		return friendUsers;
	}

	public void setFriendUsers(FriendUserProtocol[] friendUsers) {
		this.friendUsers = friendUsers;
	}

	/**
	 * FriendUsersResultProtocol: 好友列表返回初始化
	 */
	public FriendUsersResultProtocol() {
		this.initialize();
	}

	public boolean isLogined() {
		return logined;
	}

	public void setLogined(boolean logined) {
		this.logined = logined;
	}

	/**
	 * initialize: 好友列表返回初始化
	 */
	public void initialize() {
		super.initialize();
		this.friendUsers = null;
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();

		// A null array and a zero-length array both skip the key entirely; for example, a reply
		// with no friends carries only the base fields plus logined.
		if (this.friendUsers != null && this.friendUsers.length > 0) {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < this.friendUsers.length; i++) {
				jsonArray.put(this.friendUsers[i].toJson());
			}
			try {
				json.put("friendusers", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		try {
			json.put("logined", this.logined);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * fromJson
	 * 
	 * @param json
	 *            JSONObject
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			this.initialize();
			return;
		}

		super.fromJson(json);

		if (json.has("friendusers")) {
			try {
				JSONArray arr = json.getJSONArray("friendusers");
				if (arr.length() > 0) {
					this.friendUsers = new FriendUserProtocol[arr.length()];
					for (int i = 0; i < arr.length(); i++) {
						this.friendUsers[i] = new FriendUserProtocol();
						this.friendUsers[i].fromJson(arr.getJSONObject(i));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// The flag is cleared before the optional read, so a reply without logined counts as not
		// logged in.
		this.logined = false;
		if (json.has("logined")) {
			try {
				this.logined = json.getBoolean("logined");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
