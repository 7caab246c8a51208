/*
 * Wraps one free-text reason around the base protocol fields, writing it under the JSON key reason
 * and reading it back the same way.
 */
package cn.com.midelia.im.protocol.login;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Quit: from the client it closes the connection; from the server it tells why.
 */
public class QuitProtocol extends BaseProtocol {

	private String reason;

	public QuitProtocol() {
		initialize();
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void initialize() {
		super.initialize();
		reason = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("reason", reason);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * An absent reason becomes the empty string, the same value initialize sets, so after parsing
	 * a quit without a reason and one with an empty reason look alike.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			reason = json.getString("reason");
		} catch (JSONException e) {
			reason = "";
			e.printStackTrace();
		}
	}
}
