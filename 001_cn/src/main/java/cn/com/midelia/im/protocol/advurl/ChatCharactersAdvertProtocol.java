/*
 * Holds an advert's id, URL and text and maps them to the JSON keys "id", "url" and "characters"
 * alongside the BaseProtocol fields. The constructor calls initialize, so the strings start empty
 * rather than null.
 */
package cn.com.midelia.im.protocol.advurl;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text advert shown in the chat window.
 */
public class ChatCharactersAdvertProtocol extends BaseProtocol {

	private int id;
	private String url;
	private String characters;

	public ChatCharactersAdvertProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCharacters() {
		return characters;
	}

	public void setCharacters(String characters) {
		this.characters = characters;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		url = "";
		characters = "";
	}

	/**
	 * Starts from the object BaseProtocol builds and adds the three keys. A string set to null is
	 * dropped, since org.json removes a key whose value is null.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("url", url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("characters", characters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Null input resets all fields. Otherwise a missing key sets only its own field to 0 or the
	 * empty string.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			url = json.getString("url");
		} catch (JSONException e) {
			url = "";
			e.printStackTrace();
		}
		try {
			characters = json.getString("characters");
		} catch (JSONException e) {
			characters = "";
			e.printStackTrace();
		}
	}
}
