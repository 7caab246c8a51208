/*
 * Carries the group type list as one raw string under the JSON key "data", added to the
 * BaseProtocol fields; the class never parses it.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group types as the cached JSON list.
 */
public class GetGroupTypeListResultProtocol extends BaseProtocol {

	/**
	 * Defaults to the empty string through initialize.
	 */
	private String data;

	public GetGroupTypeListResultProtocol() {
		initialize();
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void initialize() {
		super.initialize();
		data = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A null argument or a missing "data" key leaves data as the empty string.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			data = json.getString("data");
		} catch (JSONException e) {
			data = "";
			e.printStackTrace();
		}
	}
}
