/*
 * Carries one URL string under the JSON key "url" on top of the BaseProtocol fields, starting as
 * the empty string.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single configured URL.
 */
public class GetUrlResultProtocol extends BaseProtocol {

	private String url;

	public GetUrlResultProtocol() {
		initialize();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void initialize() {
		super.initialize();
		url = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("url", url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Base fields are read first. A null argument or a missing "url" key resets url to the empty
	 * string.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			url = json.getString("url");
		} catch (JSONException e) {
			url = "";
			e.printStackTrace();
		}
	}
}
