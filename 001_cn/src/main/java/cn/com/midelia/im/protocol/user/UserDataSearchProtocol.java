/*
 * Carries a key-word search request: toJson adds the key words under "keywords" to the base
 * fields, and fromJson reads them back, with a null object resetting every field to the initialize
 * defaults.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search of users and data by key words.
 */
public class UserDataSearchProtocol extends BaseProtocol {

	private String keyWords;

	public UserDataSearchProtocol() {
		initialize();
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public void initialize() {
		super.initialize();
		keyWords = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("keywords", keyWords);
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
			keyWords = json.getString("keywords");
		} catch (JSONException e) {
			// A missing "keywords" entry resets the field to empty instead of keeping the previous
			// value.
			keyWords = "";
			e.printStackTrace();
		}
	}
}
