/*
 * Represents a request for the friend remark list from the server; it carries no fields of its
 * own, so initialize, toJson and fromJson all delegate to the base protocol, with fromJson
 * resetting the object when given null.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

/**********************************************************
 * 文件名称：GetFriendUserRemarkListProtocol.java
 * 功能描述：[协议类]从服务器端强制更新好友备注信息请求
 */
public class GetFriendUserRemarkListProtocol extends BaseProtocol {

	/**
	 * GetFriendUserRemarkListProtocol: 从服务器端强制更新好友备注信息请求
	 */
	public GetFriendUserRemarkListProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 从服务器端强制更新好友备注信息请求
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
