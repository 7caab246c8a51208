/*
 * Requests the user's full friend list, sending a friend version number as the integer
 * friendversion beside the base protocol fields. initialize, run by the constructor, sets the
 * version to 0. fromJson falls back to 0 when the key is missing or not an integer, so a parsed
 * request without a version reads the same as a new one.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：GetFriendUserListProtocol.java
 * 功能描述：[协议类]获得用户所有好友列表请求
 */
public class GetFriendUserListProtocol extends BaseProtocol {
	/**
	 * friendVersion: 好友版本
	 */
	private int friendVersion;

	public int getFriendVersion() {
		return friendVersion;
	}

	public void setFriendVersion(int friendVersion) {
		this.friendVersion = friendVersion;
	}

	/**
	 * GetFriendUserListProtocol: 获得用户所有好友列表请求初始化
	 */
	public GetFriendUserListProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 获得用户所有好友列表请求初始化
	 */
	public void initialize() {
		super.initialize();
		this.friendVersion = 0;
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("friendversion", this.friendVersion);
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
			this.friendVersion = json.getInt("friendversion");
		} catch (JSONException e) {
			this.friendVersion = 0;
			e.printStackTrace();
		}
	}
}
