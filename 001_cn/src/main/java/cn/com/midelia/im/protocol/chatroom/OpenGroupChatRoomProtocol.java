/*
 * Asks to open a group chat room, naming the group by a numeric id under "groupid" and by a group
 * number string under "groupnumber". initialize sets these to 0 and "", and the constructor calls
 * it. fromJson treats the group number as optional and reads it only when the key is present.
 */
package cn.com.midelia.im.protocol.chatroom;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开群聊天室的请求协议
 */
public class OpenGroupChatRoomProtocol extends BaseProtocol {

	private static final long serialVersionUID = -6290464583460545785L;

	private int groupID;
	private String groupNumber;

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public OpenGroupChatRoomProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		groupID = 0;
		groupNumber = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("groupid", this.getGroupID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupnumber", groupNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		// Null input returns without resetting, so fields keep their earlier values.
		if (json == null) {
			return;
		}
		super.fromJson(json);
		try {
			this.setGroupID(json.getInt("groupid"));
		} catch (JSONException e) {
			this.groupID = 0;
			e.printStackTrace();
		}
		if (json.has("groupnumber")) {
			try {
				this.setGroupNumber(json.getString("groupnumber"));
			} catch (JSONException e) {
				this.groupNumber = "";
				e.printStackTrace();
			}
		} else {
			// An absent key clears the number to "" so no value from an earlier parse survives.
			groupNumber = "";
		}
	}
}
