/*
 * Carries the full friend-list reply: a nested ResultProtocol, a friend version number and an
 * array of FriendUserTidyProtocol entries, stored under resultprotocol, friendversion and
 * friendusersprotocol beside the base protocol fields. The constructor calls initialize, which
 * creates or resets the nested result, zeroes the version and empties the array, so toJson can run
 * straight away. fromJson reads each part on its own and falls back to that part's initialize
 * default when its key is missing or has the wrong type; a null argument resets all of it.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：GetFriendUserListResultProtocol.java
 * 功能描述：[协议类]获得用户所有好友列表返回
 */
public class GetFriendUserListResultProtocol extends BaseProtocol {
	/**
	 * resultProtocol: 无需保存的返回信息
	 */
	private ResultProtocol resultProtocol;

	/**
	 * friendVersion: 好友版本
	 */
	private int friendVersion;

	/**
	 * friendUsersProtocol: 用户好友信息
	 */
	private FriendUserTidyProtocol[] friendUsersProtocol;

	/**
	 * Returns the field itself rather than a copy; after construction or parsing it is non-null.
	 */
	public FriendUserTidyProtocol[] getFriendUsersProtocol() {
		return friendUsersProtocol;
	}

	public void setFriendUsersProtocol(
			FriendUserTidyProtocol[] friendUsersProtocol) {
		this.friendUsersProtocol = friendUsersProtocol;
	}

	public ResultProtocol getResultProtocol() {
		if (this.resultProtocol == null) {
			this.resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}

	public int getFriendVersion() {
		return friendVersion;
	}

	public void setFriendVersion(int friendVersion) {
		this.friendVersion = friendVersion;
	}

	/**
	 * GetFriendUserListResultProtocol: 获得用户所有好友列表返回初始化
	 */
	public GetFriendUserListResultProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 获得用户所有好友列表返回初始化
	 */
	public void initialize() {
		super.initialize();
		// The nested result is reset in place when it exists, so a reference obtained earlier from
		// getResultProtocol stays the one that gets serialised.
		if (this.resultProtocol == null) {
			this.resultProtocol = new ResultProtocol();
		} else {
			this.resultProtocol.initialize();
		}
		this.friendVersion = 0;
		this.friendUsersProtocol = new FriendUserTidyProtocol[0];
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("resultprotocol", this.resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json.put("friendversion", this.friendVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The array key is written even when empty; for example, a reply with no friends carries
		// friendusersprotocol as an empty JSON array.
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < this.friendUsersProtocol.length; i++) {
			jsonArray.put(this.friendUsersProtocol[i].toJson());
		}
		
		try {
			json.put("friendusersprotocol", jsonArray);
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

		try {
			this.resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			this.resultProtocol.initialize();
			e.printStackTrace();
		}

		try {
			this.friendVersion = json.getInt("friendversion");
		} catch (JSONException e) {
			this.friendVersion = 0;
			e.printStackTrace();
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = json.getJSONArray("friendusersprotocol");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray != null) {
			this.friendUsersProtocol = new FriendUserTidyProtocol[jsonArray
					.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				// A default entry goes into each slot before parsing, so a non-object element
				// leaves a default at that index rather than null.
				this.friendUsersProtocol[i] = new FriendUserTidyProtocol();
				try {
					this.friendUsersProtocol[i].fromJson(jsonArray
							.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			this.friendUsersProtocol = new FriendUserTidyProtocol[0];
		}
	}
}
