/*
 * Builds the request for an enterprise directory search: a keyword string and a command ID are
 * added to the base fields under 'keywords' and 'commandid'. fromJson reads both back, and any
 * field it cannot read falls back to the value initialize gives it.
 */
package cn.com.midelia.im.protocol.organization;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

// 企业通讯录查询请求
public class GetOrganizationSearchProtocol extends BaseProtocol {
	private String keyWords;
	private int commandID;

	public GetOrganizationSearchProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.keyWords = "";
		// -1 marks the command ID as unset, and fromJson falls back to the same value when
		// 'commandid' is missing or not an int.
		this.commandID = -1;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public int getCommandID() {
		return commandID;
	}

	public void setCommandID(int commandID) {
		this.commandID = commandID;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();

		try {
			jsonObject.put("keywords", this.keyWords);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			jsonObject.put("commandid", this.commandID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);
		try {
			this.keyWords = jsonObject.getString("keywords");
		} catch (JSONException e) {
			this.keyWords = "";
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
