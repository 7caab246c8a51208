/*
 * Adds one string, circleVersions, to the base protocol fields and maps it to and from the JSON
 * key "circleversions". There is no constructor here, and initialize does not touch
 * circleVersions, so the field stays null until it is set or parsed.
 */
package cn.com.midelia.im.protocol.circle;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCircleVersionResultProtocol extends BaseProtocol {

	private static final long serialVersionUID = -1132425528389272073L;
	
	private String circleVersions;
	
	public String getCircleVersions() {
		return circleVersions;
	}

	public void setCircleVersions(String circleVersions) {
		this.circleVersions = circleVersions;
	}

	public void initialize() {
		super.initialize();
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("circleversions", circleVersions);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			// When the key is absent, getString throws. The exception is only printed, so
			// circleVersions keeps whatever it held before.
			circleVersions = json.getString("circleversions");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
