/*
 * Holds three strings, code, name and value, serialized under keys of the same names after the
 * base protocol's own keys and parsed back the same way.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One authority of a user: code, name and value.
 */
public class UserAuthorityProtocol extends BaseProtocol {

	private String code;
	private String name;
	/**
	 * value is kept as a String, so any numeric or boolean meaning is left to whoever reads it.
	 */
	private String value;

	public UserAuthorityProtocol() {
		initialize();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void initialize() {
		super.initialize();
		code = "";
		name = "";
		value = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Each of the three keys is read separately: a missing code does not stop name and value from
	 * loading, and each failed read leaves an empty string rather than the previous value.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			code = json.getString("code");
		} catch (JSONException e) {
			code = "";
			e.printStackTrace();
		}
		try {
			name = json.getString("name");
		} catch (JSONException e) {
			name = "";
			e.printStackTrace();
		}
		try {
			value = json.getString("value");
		} catch (JSONException e) {
			value = "";
			e.printStackTrace();
		}
	}
}
