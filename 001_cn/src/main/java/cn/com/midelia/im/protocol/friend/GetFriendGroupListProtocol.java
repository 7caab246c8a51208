/*
 * Represents the request for the user's friend groups; it adds no fields, so initialize, toJson
 * and fromJson only delegate to the base protocol, and fromJson resets the object when given null.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

/**********************************************************
 * 文件名称：GetFriendGroupListProtocol.java
 * 功能描述：[协议类]获得我的好友分组信息请求
 */
public class GetFriendGroupListProtocol extends BaseProtocol {

	/**
	 * GetFriendGroupListProtocol: 获得我的好友分组信息请求
	 */
	public GetFriendGroupListProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 获得我的好友分组信息请求
	 */
	public void initialize() {
		super.initialize();
	}

	/**
	 * toJson: 协议转换为JSON
	 * 
	 * @return JSONObject
	 */
	public JSONObject toJson() {
		return super.toJson();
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
	}
}
