/*
 * Carries a request to place a friend, by id, into a branch, by branch id. Both values convert to
 * and from JSON under "id" and "branchid". clone lets one object take over another's base and own
 * fields directly, without a JSON round trip.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to move a friend to another branch.
 */
public class UpdateFriendUserProtocol extends BaseProtocol {

	private int id;
	private int branchID;

	public UpdateFriendUserProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBranchID() {
		return branchID;
	}

	public void setBranchID(int branchID) {
		this.branchID = branchID;
	}

	/**
	 * Copies the request's fields into this one (the reply echoes the request).
	 */
	public void clone(UpdateFriendUserProtocol protocol) {
		// Copies four base fields and both own fields by plain assignment, without calling
		// initialize first. A null argument throws NullPointerException at the first getter. This
		// method overloads Object.clone rather than overriding it: it returns nothing and changes
		// this object.
		sendID = protocol.getSendID();
		receID = protocol.getReceID();
		describe = protocol.getDescribe();
		version = protocol.getVersion();
		id = protocol.getId();
		branchID = protocol.getBranchID();
	}

	public void initialize() {
		super.initialize();
		id = 0;
		branchID = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("branchid", branchID);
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
			branchID = json.getInt("branchid");
		} catch (JSONException e) {
			branchID = 0;
			e.printStackTrace();
		}
	}
}
