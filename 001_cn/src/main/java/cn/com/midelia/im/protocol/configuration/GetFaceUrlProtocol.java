/*
 * Adds a single md5 string to the base protocol fields. It defaults to the empty string and is
 * stored under the JSON key "md5".
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFaceUrlProtocol extends BaseProtocol {

	private static final long serialVersionUID = -2384065030615156783L;
	
	private String md5;
	
	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public GetFaceUrlProtocol() {
		initialize();
	}

	public void initialize() {
		super.initialize();
		md5 = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("md5", md5);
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
			// A missing key does not reset md5 here. The exception is only printed, and the
			// previous value stays.
			md5 = json.getString("md5");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
