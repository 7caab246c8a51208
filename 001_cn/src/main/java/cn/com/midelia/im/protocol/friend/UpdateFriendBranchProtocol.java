/*
 * Carries a change to a friend branch: its id, new parent id, new position and new name, written
 * to and read from one flat JSON object beside the base fields. It uses the same four lowercase
 * keys as FriendBranchProtocol, in a different write order. Key order in a JSON object does not
 * affect readers.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to rename or move a friend branch.
 */
public class UpdateFriendBranchProtocol extends BaseProtocol {

	private int id;
	private int parentid;
	private int position;
	private String groupName;

	public UpdateFriendBranchProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentid() {
		return parentid;
	}

	public void setParentid(int parentid) {
		this.parentid = parentid;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Resets all four fields to 0 or "", so a parent id and position that were never set are sent
	 * as 0.
	 */
	public void initialize() {
		super.initialize();
		id = 0;
		parentid = 0;
		position = 0;
		groupName = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("parentid", parentid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("position", position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupname", groupName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Each key falls back on its own. For example, {"id":4,"groupname":"A"} gives id 4, parentid
	 * 0, position 0 and groupName "A".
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
			parentid = json.getInt("parentid");
		} catch (JSONException e) {
			parentid = 0;
			e.printStackTrace();
		}
		try {
			position = json.getInt("position");
		} catch (JSONException e) {
			position = 0;
			e.printStackTrace();
		}
		try {
			groupName = json.getString("groupname");
		} catch (JSONException e) {
			groupName = "";
			e.printStackTrace();
		}
	}
}
