/*
 * Pairs a friend's id with the remark name shown for that friend and converts both to and from
 * JSON beside the base fields.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remark name given to a friend.
 */
public class FriendUserRemarkProtocol extends BaseProtocol {

	private int id;
	/**
	 * The JSON key is spelled "dispalyname", matching the field. fromJson reads only that exact
	 * key, so a key spelled any other way leaves the remark empty.
	 */
	private String dispalyName;

	public FriendUserRemarkProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDispalyName() {
		return dispalyName;
	}

	public void setDispalyName(String dispalyName) {
		this.dispalyName = dispalyName;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		dispalyName = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("dispalyname", dispalyName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A null argument restores defaults. Otherwise a missing remark key gives "" while the id is
	 * still read.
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
			dispalyName = json.getString("dispalyname");
		} catch (JSONException e) {
			dispalyName = "";
			e.printStackTrace();
		}
	}
}
