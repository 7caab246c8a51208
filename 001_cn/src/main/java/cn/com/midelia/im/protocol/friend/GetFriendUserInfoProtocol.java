/*
 * Builds a friend info request holding a single id, an int array of ids and a logged-in flag. The
 * array is converted to and from a JSON array under "ids". Both the single id and the list are
 * written on every toJson call, so a receiver sees "id":0 or "ids":[] when one form is unused.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for friend info, by one id or by a list of ids.
 */
public class GetFriendUserInfoProtocol extends BaseProtocol {

	private int id;
	private int[] ids;
	private boolean logined;

	public GetFriendUserInfoProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int[] getIds() {
		return ids;
	}

	/**
	 * Stores the given array itself without copying, so later changes by the caller show up in
	 * toJson. It must not be null, because toJson reads ids.length.
	 */
	public void setIds(int[] ids) {
		this.ids = ids;
	}

	public boolean isLogined() {
		return logined;
	}

	public void setLogined(boolean logined) {
		this.logined = logined;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		ids = new int[0];
		logined = false;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// For ids {3, 7} this builds [3,7]. An empty array gives [] rather than leaving the key
		// out.
		JSONArray idsArray = new JSONArray();
		for (int i = 0; i < ids.length; i++) {
			idsArray.put(ids[i]);
		}
		try {
			json.put("ids", idsArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("logined", logined);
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
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			// If any element fails to read as an int, the whole list falls back to an empty array,
			// not a partial one.
			JSONArray array = json.getJSONArray("ids");
			ids = new int[array.length()];
			for (int i = 0; i < array.length(); i++) {
				ids[i] = array.getInt(i);
			}
		} catch (JSONException e) {
			ids = new int[0];
			e.printStackTrace();
		}
		try {
			logined = json.getBoolean("logined");
		} catch (JSONException e) {
			logined = false;
			e.printStackTrace();
		}
	}
}
