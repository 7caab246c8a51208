/*
 * Carries a friend's personal information reply as one nested UserBaseProtocol, stored under the
 * JSON key userbaseprotocol beside the base protocol fields. The constructor calls initialize,
 * which creates the nested object or resets the existing one in place. fromJson parses the nested
 * object from that key and resets it to defaults when the key is missing or not an object; a null
 * argument resets everything.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.user.UserBaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************
 * 文件名称：FriendUserInfoProtocol.java
 * 功能描述：[协议类]好友个人信息返回协议
 */
public class FriendUserInfoProtocol extends BaseProtocol {
	/**
	 * userBaseProtocol: 个人基本资料
	 */
	private UserBaseProtocol userBaseProtocol;

	/**
	 * Lazily creates the nested profile if a setter cleared it, so this getter never returns null.
	 */
	public UserBaseProtocol getUserBaseProtocol() {
		if (this.userBaseProtocol == null) {
			this.userBaseProtocol = new UserBaseProtocol();
		}
		return userBaseProtocol;
	}

	public void setUserBaseProtocol(UserBaseProtocol userBaseProtocol) {
		this.userBaseProtocol = userBaseProtocol;
	}


	/**
	 * FriendUserInfoProtocol: 好友个人信息返回协议初始化
	 */
	public FriendUserInfoProtocol() {
		this.initialize();
	}

	/**
	 * initialize: 好友个人信息返回协议初始化
	 */
	public void initialize() {
		super.initialize();
		if (this.userBaseProtocol == null) {
			this.userBaseProtocol = new UserBaseProtocol();
		} else {
			this.userBaseProtocol.initialize();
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
			json.put("userbaseprotocol", this.userBaseProtocol.toJson());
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
			this.userBaseProtocol.fromJson(json
					.getJSONObject("userbaseprotocol"));
		} catch (JSONException e) {
			this.userBaseProtocol.initialize();
			e.printStackTrace();
		}
	}
}
