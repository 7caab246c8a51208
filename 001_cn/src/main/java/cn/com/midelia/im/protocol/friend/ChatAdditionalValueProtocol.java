/*
 * Carries additionalValue and receLoginName as the JSON keys "additionalvalue" and
 * "receloginname", on top of BaseProtocol's fields. initialize empties both, and toJson and
 * fromJson mirror each other over the same two keys.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatAdditionalValueProtocol extends BaseProtocol {

	private String additionalValue;
	private String receLoginName;
	
	public String getAdditionalValue() {
		return additionalValue;
	}

	public void setAdditionalValue(String additionalValue) {
		this.additionalValue = additionalValue;
	}

	public String getReceLoginName() {
		return receLoginName;
	}

	public void setReceLoginName(String receLoginName) {
		this.receLoginName = receLoginName;
	}

	public ChatAdditionalValueProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.additionalValue = "";
		this.receLoginName = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("additionalvalue", this.additionalValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("receloginname", this.receLoginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		if(json == null){
			this.initialize();
			return;
		}
		super.fromJson(json);
		// A missing or non-string key is only logged here, so the field keeps whatever value it
		// had before this call, which is "" on a fresh object.
		try {
			this.additionalValue = json.getString("additionalvalue");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.receLoginName = json.getString("receloginname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
