/*
 * Carries web client login credentials: toJson writes "loginname" and "password" beside the base
 * fields, and fromJson restores them, so a JSON round trip gives back the same two strings.
 */
package cn.com.midelia.im.protocol.web2;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login of a web client.
 */
public class WebLoginProtocol extends BaseProtocol {

	private String loginName;
	private String password;

	public WebLoginProtocol() {
		initialize();
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void initialize() {
		super.initialize();
		loginName = "";
		password = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		// A null object resets every field, base ones included, to the initialize defaults instead
		// of leaving old credentials in place.
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			loginName = json.getString("loginname");
		} catch (JSONException e) {
			// Each key falls back to an empty string on its own, so a missing password still keeps
			// a parsed login name.
			loginName = "";
			e.printStackTrace();
		}
		try {
			password = json.getString("password");
		} catch (JSONException e) {
			password = "";
			e.printStackTrace();
		}
	}
}
