/*
 * Wraps a list of friend online-state entries, each a UserStateProtocol, and converts the whole
 * array to and from a JSON array under the key userstatesprotocol. initialize, run by the
 * constructor, replaces the array with an empty one, so after construction toJson can loop over it
 * without a null check. fromJson sizes a fresh array from the incoming JSON array and fills it
 * entry by entry.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：FriendListUserStateProtocol.java
 * 功能描述：[协议类]好友在线状态列表返回
 */
public class FriendListUserStateProtocol extends BaseProtocol {
	/**
	 * userStatesProtocol: 用户状态协议
	 */
	private UserStateProtocol[] userStatesProtocol;

	public UserStateProtocol[] getUserStatesProtocol() {
		return userStatesProtocol;
	}

	public void setUserStatesProtocol(UserStateProtocol[] userStatesProtocol) {
		this.userStatesProtocol = userStatesProtocol;
	}

	/**
	 * FriendListUserStateProtocol: 好友在线状态列表返回初始化
	 */
	public FriendListUserStateProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 好友在线状态列表返回初始化
	 */
	public void initialize() {
		super.initialize();
		this.userStatesProtocol = new UserStateProtocol[0];
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		JSONArray jsonArray = new JSONArray();
		// Each entry serialises itself; with zero entries the key is still written, holding an
		// empty JSON array.
		for (int i = 0; i < this.userStatesProtocol.length; i++) {
			jsonArray.put(this.userStatesProtocol[i].toJson());
		}
		
		try {
			json.put("userstatesprotocol", jsonArray);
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
			jsonArray = json.getJSONArray("userstatesprotocol");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray != null) {
			this.userStatesProtocol = new UserStateProtocol[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each slot gets a default object before parsing, so an element that is not a JSON
				// object leaves a default entry at that index instead of a null.
				this.userStatesProtocol[i] = new UserStateProtocol();
				try {
					this.userStatesProtocol[i].fromJson(jsonArray
							.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			this.userStatesProtocol = new UserStateProtocol[0];
		}
	}
}
