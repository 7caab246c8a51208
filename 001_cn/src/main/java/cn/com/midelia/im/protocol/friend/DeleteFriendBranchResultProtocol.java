/*
 * Holds the reply to deleting a friend group: a nested ResultProtocol and a nested
 * DeleteFriendBranchProtocol, moved to and from JSON beside the base protocol fields. The
 * constructor calls initialize, so both nested objects exist before toJson or fromJson runs.
 * toJson nests each child under its own key, and fromJson reads each child back from the same key,
 * resetting a child to its defaults when its key is missing or not an object.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：DeleteFriendBranchResultProtocol.java
 * 功能描述：[协议类]删除好友分组的返回的协议
 */
public class DeleteFriendBranchResultProtocol extends BaseProtocol {
	/**
	 * resultProtocol: 无需保存的返回信息
	 */
	private ResultProtocol resultProtocol;
	/**
	 * deleteFriendBranchProtocol: 删除好友分组的协议
	 */
	private DeleteFriendBranchProtocol deleteFriendBranchProtocol;

	/**
	 * Creates the nested result object on first access if a setter left it null, so this getter
	 * never returns null.
	 */
	public ResultProtocol getResultProtocol() {
		if (this.resultProtocol == null) {
			this.resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}

	public DeleteFriendBranchProtocol getDeleteFriendBranchProtocol() {
		if (this.deleteFriendBranchProtocol == null) {
			this.deleteFriendBranchProtocol = new DeleteFriendBranchProtocol();
		}
		return deleteFriendBranchProtocol;
	}

	public void setDeleteFriendBranchProtocol(
			DeleteFriendBranchProtocol deleteFriendBranchProtocol) {
		this.deleteFriendBranchProtocol = deleteFriendBranchProtocol;
	}

	/**
	 * DeleteFriendBranchResultProtocol: 删除好友分组的返回的协议初始化
	 */
	public DeleteFriendBranchResultProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 删除好友分组的返回的协议初始化
	 */
	public void initialize() {
		// Base fields are reset first; each nested object is then created, or reset in place if it
		// exists, so references a caller already holds still point at the live object.
		super.initialize();
		if (this.resultProtocol == null) {
			this.resultProtocol = new ResultProtocol();
		} else {
			this.resultProtocol.initialize();
		}
		if (this.deleteFriendBranchProtocol == null) {
			this.deleteFriendBranchProtocol = new DeleteFriendBranchProtocol();
		} else {
			this.deleteFriendBranchProtocol.initialize();
		}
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
			json.put("deletefriendbranchprotocol", this.deleteFriendBranchProtocol.toJson());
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
			// A missing or non-object resultprotocol entry throws JSONException, which resets the
			// nested result to defaults instead of keeping values from an earlier parse.
			this.resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			this.resultProtocol.initialize();
			e.printStackTrace();
		}
		
		try {
			this.deleteFriendBranchProtocol.fromJson(json.getJSONObject("deletefriendbranchprotocol"));
		} catch (JSONException e) {
			this.deleteFriendBranchProtocol.initialize();
			e.printStackTrace();
		}
	}
}
