/*
 * Carries only the id of a circle, serialised as the key "id" beside the BaseProtocol fields and
 * defaulting to 0.
 */
package cn.com.midelia.im.protocol.circle;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the members of a circle.
 */
public class GetCircleInfoProtocol extends BaseProtocol {

	private int id;

	public GetCircleInfoProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void initialize() {
		super.initialize();
		id = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Base fields are read first. A null argument, or a missing or non-numeric "id", leaves id at
	 * 0.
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
	}
}
