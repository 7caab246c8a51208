/*
 * Pairs a face's md5 string with its URL and maps them to the JSON keys "md5" and "url" beside the
 * BaseProtocol fields; both start as empty strings.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The URL of a chat face, by its md5.
 */
public class GetFaceUrlResultProtocol extends BaseProtocol {

	/**
	 * Stored as given; this class neither computes nor checks it.
	 */
	private String md5;
	private String url;

	public GetFaceUrlResultProtocol() {
		initialize();
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void initialize() {
		super.initialize();
		md5 = "";
		url = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("md5", md5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("url", url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Null input empties both fields. A missing key empties only its own field and prints the
	 * stack trace, so an md5 can arrive without a URL.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			md5 = json.getString("md5");
		} catch (JSONException e) {
			md5 = "";
			e.printStackTrace();
		}
		try {
			url = json.getString("url");
		} catch (JSONException e) {
			url = "";
			e.printStackTrace();
		}
	}
}
