/*
 * Carries the reply to deleting a friend: a nested ResultProtocol plus the other user's integer
 * ID, written to and read from JSON under resultprotocol and otherid beside the base protocol
 * fields. The constructor runs initialize, which resets the base fields, creates or resets the
 * nested result, and sets the ID to 0. fromJson falls back to those same defaults for each field
 * whose key is missing or has the wrong type, and resets everything when given null.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：DeleteFriendResultProtocol.java
 * 功能描述：[协议类]删除好友的返回的协议
 */
public class DeleteFriendResultProtocol extends BaseProtocol {
	/**
	 * resultProtocol: 无需保存的返回信息
	 */
	private ResultProtocol resultProtocol;
	/**
	 * otherID: 好友用户ID
	 */
	private int otherID;

	public ResultProtocol getResultProtocol() {
		if (this.resultProtocol == null) {
			this.resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}

	public int getOtherID() {
		return otherID;
	}

	public void setOtherID(int otherID) {
		this.otherID = otherID;
	}

	/**
	 * DeleteFriendResultProtocol: 删除好友的返回的协议初始化
	 */
	public DeleteFriendResultProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 删除好友的返回的协议初始化
	 */
	public void initialize() {
		super.initialize();
		if (this.resultProtocol == null) {
			this.resultProtocol = new ResultProtocol();
		} else {
			this.resultProtocol.initialize();
		}
		this.otherID = 0;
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
			json.put("otherid", this.otherID);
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
			// getInt throws when otherid is absent or not numeric; the ID then drops to 0 rather
			// than keeping a value from an earlier parse.
			this.otherID = json.getInt("otherid");
		} catch (JSONException e) {
			this.otherID = 0;
			e.printStackTrace();
		}
	}
}
