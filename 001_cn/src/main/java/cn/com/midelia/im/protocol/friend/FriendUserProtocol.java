/*
 * Extends the user protocol with a self-created friend group ID, added to the parent's JSON as
 * selfgroupid. initialize, toJson and fromJson each call the parent first and then handle only
 * this extra field, so the parent's keys and defaults are kept.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.user.UserProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：FriendUserProtocol.java
 * 功能描述：[协议类]返回的好友列表中的好友信息协议
 */
public class FriendUserProtocol extends UserProtocol {
	/**
	 * selfGroupID: 自建好友分组ID
	 */
	private int selfGroupID;
	
	public int getSelfGroupID() {
		return selfGroupID;
	}

	public void setSelfGroupID(int selfGroupID) {
		this.selfGroupID = selfGroupID;
	}

	/**
	 * FriendUserProtocol: 返回的好友列表中的好友信息协议初始化
	 */
	public FriendUserProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 返回的好友列表中的好友信息协议初始化
	 */
	public void initialize() {
		super.initialize();
		this.selfGroupID = 0;
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("selfgroupid", this.selfGroupID);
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
			// A missing or non-integer selfgroupid sets the group ID to 0, the same value
			// initialize uses.
			this.selfGroupID = json.getInt("selfgroupid");
		} catch (JSONException e) {
			this.selfGroupID = 0;
			e.printStackTrace();
		}
	}
}
