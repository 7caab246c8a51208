/*
 * Carries the id and state of a customer service user as a JSON message on top of the BaseProtocol
 * fields. The constructor calls initialize, so both ints start at 0, and toJson and fromJson write
 * and read them under the keys "id" and "state".
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State change of a customer service user (request 81000, pushed to visitors as 81001).
 */
public class CustomerServiceStateProtocol extends BaseProtocol {

	private int id;
	private int state;

	public CustomerServiceStateProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		state = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("state", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A null object resets everything through initialize. Otherwise a missing or non-numeric key
	 * sets only its own field back to 0, and the other field is still read.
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
			state = json.getInt("state");
		} catch (JSONException e) {
			state = 0;
			e.printStackTrace();
		}
	}
}
