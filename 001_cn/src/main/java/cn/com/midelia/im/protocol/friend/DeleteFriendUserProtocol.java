/*
 * Describes a request to delete a friend: the friend's integer ID and a flag for whether the other
 * side removes the requester too, written to and read from JSON beside the base protocol fields.
 * initialize, run by the constructor, sets the ID to 0 and the flag to false, and fromJson uses
 * the same values when either key is missing.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：DeleteFriendUserProtocol.java
 * 功能描述：[协议类]删除好友请求协议
 */
public class DeleteFriendUserProtocol extends BaseProtocol {
	private static final long serialVersionUID = 2856295957252184874L;
	/**
	 * otherID: 好友ID
	 */
	private int otherID;
	/**
	 * otherRemoveYourself: 对方是否移除自己
	 */
	private boolean otherRemoveYourself;

	public int getOtherID() {
		return otherID;
	}

	public void setOtherID(int otherID) {
		this.otherID = otherID;
	}

	public boolean isOtherRemoveYourself() {
		return otherRemoveYourself;
	}

	public void setOtherRemoveYourself(boolean otherRemoveYourself) {
		this.otherRemoveYourself = otherRemoveYourself;
	}

	/**
	 * DeleteFriendUserProtocol: 删除好友请求协议初始化
	 */
	public DeleteFriendUserProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 删除好友请求协议初始化
	 */
	public void initialize() {
		super.initialize();
		this.otherID = 0;
		this.otherRemoveYourself = false;
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("otherid", this.otherID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("otherremoveyourself", this.otherRemoveYourself);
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
			this.otherID = json.getInt("otherid");
		} catch (JSONException e) {
			this.otherID = 0;
			e.printStackTrace();
		}

		try {
			// The flag is optional in the JSON: an absent key means false, so messages that omit
			// it still parse; a present but non-boolean value makes getBoolean throw and leaves
			// the previous flag unchanged.
			if (json.has("otherremoveyourself")) {
				this.otherRemoveYourself = json.getBoolean("otherremoveyourself");
			} else {
				this.otherRemoveYourself = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
