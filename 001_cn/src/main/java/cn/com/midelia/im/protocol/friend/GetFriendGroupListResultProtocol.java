/*
 * Carries the reply listing the user's friend groups as an array of FriendBranchProtocol,
 * serialised as a JSON array under friendbranchsprotocol next to the base protocol fields.
 * initialize, called by the constructor, sets an empty array, so the array is non-null after
 * construction and toJson writes the key even when the list is empty. fromJson rebuilds the array
 * from the incoming JSON array, or empties it when the key is missing or not an array.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：GetFriendGroupListResultProtocol.java
 * 功能描述：[协议类]获得我的好友分组信息返回
 */
public class GetFriendGroupListResultProtocol extends BaseProtocol {
	/**
	 * friendBranchsProtocol: 用户的好友分组信息
	 */
	private FriendBranchProtocol[] friendBranchsProtocol;

	public FriendBranchProtocol[] getFriendBranchsProtocol() {
		return friendBranchsProtocol;
	}

	public void setFriendBranchsProtocol(
			FriendBranchProtocol[] friendBranchsProtocol) {
		this.friendBranchsProtocol = friendBranchsProtocol;
	}

	/**
	 * GetFriendGroupListResultProtocol: 获得我的好友分组信息返回初始化
	 */
	public GetFriendGroupListResultProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 获得我的好友分组信息返回初始化
	 */
	public void initialize() {
		super.initialize();
		this.friendBranchsProtocol = new FriendBranchProtocol[0];
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < this.friendBranchsProtocol.length; i++) {
			jsonArray.put(this.friendBranchsProtocol[i].toJson());
		}
		
		try {
			json.put("friendbranchsprotocol", jsonArray);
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

		JSONArray jsonArray = null;
		try {
			jsonArray = json.getJSONArray("friendbranchsprotocol");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray != null) {
			this.friendBranchsProtocol = new FriendBranchProtocol[jsonArray
					.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				// Slots get default group objects before parsing, so an element that fails to
				// parse stays a default entry and the array length always matches the JSON array's
				// length.
				this.friendBranchsProtocol[i] = new FriendBranchProtocol();
				try {
					this.friendBranchsProtocol[i].fromJson(jsonArray
							.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			this.friendBranchsProtocol = new FriendBranchProtocol[0];
		}
	}
}
