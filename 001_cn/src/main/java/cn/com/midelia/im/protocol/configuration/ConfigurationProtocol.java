/*
 * Holds one setting as a name and value pair of strings, written and read as JSON under "name" and
 * "value" after the BaseProtocol fields.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A system setting, by name and value.
 */
public class ConfigurationProtocol extends BaseProtocol {

	private String name;
	/**
	 * Kept as a string whatever the setting holds; this class does no conversion.
	 */
	private String value;

	public ConfigurationProtocol() {
		initialize();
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
		name = "";
		value = "";
	}

	/**
	 * A name or value set to null is left out of the output, because org.json removes a key whose
	 * value is null.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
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
	 * Null input empties both fields; a missing key empties only its own field.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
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
