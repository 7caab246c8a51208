/*
 * Builds the request for a sub-directory listing, adding a request ID and a command ID to the base
 * fields under 'requestid' and 'commandid'. fromJson reads both back, each in its own try block,
 * so a bad value in one does not affect the other.
 */
package cn.com.midelia.im.protocol.organization;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

// 二级通讯录目录请求
public class GetSubDirectoryProtocol extends BaseProtocol {

	private int requestID; // 部门ID
	private int commandID; // 命令ID

	public int getRequestID() {
		return requestID;
	}

	public void setRequestID(int requestID) {
		this.requestID = requestID;
	}

	public int getCommandID() {
		return commandID;
	}

	public void setCommandID(int commandID) {
		this.commandID = commandID;
	}

	public GetSubDirectoryProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		// 0 is the default request ID and -1 the default command ID, and fromJson falls back to
		// these same values when a key is missing or not an int.
		this.requestID = 0;
		this.commandID = -1;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();

		try {
			jsonObject.put("requestid", this.requestID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("commandid", this.commandID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return jsonObject;
	}

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);

		try {
			this.requestID = jsonObject.getInt("requestid");
		} catch (JSONException e) {
			this.requestID = 0;
			e.printStackTrace();
		}

		try {
			this.commandID = jsonObject.getInt("commandid");

		} catch (JSONException e) {
			this.commandID = -1;
			e.printStackTrace();
		}
	}
}
