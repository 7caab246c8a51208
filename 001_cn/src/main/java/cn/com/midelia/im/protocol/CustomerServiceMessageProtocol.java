/*
 * Adds an integer message type to MessageProtocol, written under messagetype after the parent's
 * keys; fromJson reads it back with -1 as the default when it is absent or not numeric.
 */
package cn.com.midelia.im.protocol;

import cn.com.midelia.im.protocol.friend.MessageProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceMessageProtocol extends MessageProtocol {
	private int messageType;// 消息类型

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public CustomerServiceMessageProtocol() {
		this.initialize();
	}

	public void initialize() {
		super.initialize();
		this.messageType = -1;
	}

	public JSONObject toJson() {
		JSONObject jsonObjectSpace = super.toJson();

		try {
			jsonObjectSpace.put("messagetype", this.messageType);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		return jsonObjectSpace;
	}

	public void fromJson(JSONObject jsonObject) {
		// A null object resets every field through initialize, which runs the parent's initialize
		// before setting messageType to -1.
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);

		try {
			this.messageType = jsonObject.getInt("messagetype");
		} catch (org.json.JSONException e) {
			this.messageType = -1;
			e.printStackTrace();
		}

	}

}
