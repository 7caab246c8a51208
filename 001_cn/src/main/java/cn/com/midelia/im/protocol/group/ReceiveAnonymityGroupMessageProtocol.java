/*
 * Turns a group reference and an operate code into JSON and back. toJson adds groupid, groupnumber
 * and operate to the base protocol's object, and fromJson reads the same keys after the base class
 * reads its own. Both ways of naming the group are always written, so a request built with only a
 * number still carries groupid 0.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to start (operate 1) or stop (operate 2) receiving a group's messages anonymously; a group is named by id or number.
 */
public class ReceiveAnonymityGroupMessageProtocol extends BaseProtocol {

	private int groupId;
	private String groupNumber;
	/**
	 * operate is sent as given; no code here checks it against any set of values.
	 */
	private int operate;

	public ReceiveAnonymityGroupMessageProtocol() {
		initialize();
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public int getOperate() {
		return operate;
	}

	public void setOperate(int operate) {
		this.operate = operate;
	}

	public void initialize() {
		super.initialize();
		groupId = 0;
		groupNumber = "";
		operate = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("groupid", groupId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupnumber", groupNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("operate", operate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Null resets every field, inherited ones too, through initialize; a missing key zeroes only
	 * its own field and the other keys still load.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			groupId = json.getInt("groupid");
		} catch (JSONException e) {
			groupId = 0;
			e.printStackTrace();
		}
		try {
			groupNumber = json.getString("groupnumber");
		} catch (JSONException e) {
			groupNumber = "";
			e.printStackTrace();
		}
		try {
			operate = json.getInt("operate");
		} catch (JSONException e) {
			operate = 0;
			e.printStackTrace();
		}
	}
}
