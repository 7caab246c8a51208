/*
 * Carries the reply to a login-name search: an id, a login name and an extra text field. All three
 * are written to and read from one flat JSON object together with the base fields. The constructor
 * sets defaults through initialize, and fromJson falls back to the same defaults field by field.
 */
package cn.com.midelia.im.protocol.finduser;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a find by login name.
 */
public class FindUserInfoByLoginNameResultProtocol extends BaseProtocol {

	private int id;
	private String loginName;
	private String additional;

	public FindUserInfoByLoginNameResultProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getAdditional() {
		return additional;
	}

	public void setAdditional(String additional) {
		this.additional = additional;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		loginName = "";
		additional = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// If loginName was set to null, org.json's put removes the key instead of writing it,
			// so the output then has no "loginname".
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("additional", additional);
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
		// Each key is read in its own try block, so a missing "id" still lets "loginname" and
		// "additional" be parsed.
		try {
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			loginName = json.getString("loginname");
		} catch (JSONException e) {
			loginName = "";
			e.printStackTrace();
		}
		try {
			additional = json.getString("additional");
		} catch (JSONException e) {
			additional = "";
			e.printStackTrace();
		}
	}
}
