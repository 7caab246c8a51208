package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report of a message that contained filtered words.
 */
public class WarnFilterContentProtocol extends BaseProtocol {

	private String content;

	public WarnFilterContentProtocol() {
		initialize();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void initialize() {
		super.initialize();
		content = "";
	}

	/**
	 * Only the content is added to the base keys, and unset content goes out as "".
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * null input or a missing "content" leaves content as "".
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			content = json.getString("content");
		} catch (JSONException e) {
			content = "";
			e.printStackTrace();
		}
	}
}
