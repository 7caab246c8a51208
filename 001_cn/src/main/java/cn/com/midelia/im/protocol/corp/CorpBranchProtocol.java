/*
 * Describes one branch by id, parent id, name and position, mapped to the JSON keys "id",
 * "parentid", "branchname" and "pos" beside the BaseProtocol fields. The ints and the long start
 * at 0 and the name as the empty string.
 */
package cn.com.midelia.im.protocol.corp;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A branch of the corp structure.
 */
public class CorpBranchProtocol extends BaseProtocol {

	private int id;
	private int parentID;
	private String branchName;
	/**
	 * A long, written with put and read back with getLong, so positions beyond the int range
	 * survive a round trip.
	 */
	private long pos;

	public CorpBranchProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentID() {
		return parentID;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public long getPos() {
		return pos;
	}

	public void setPos(long pos) {
		this.pos = pos;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		parentID = 0;
		branchName = "";
		pos = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("parentid", parentID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("branchname", branchName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("pos", pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Null input resets all fields. Otherwise base fields are read first and each missing key
	 * resets only its own field, so a branch without "parentid" reads as parent 0.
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
			parentID = json.getInt("parentid");
		} catch (JSONException e) {
			parentID = 0;
			e.printStackTrace();
		}
		try {
			branchName = json.getString("branchname");
		} catch (JSONException e) {
			branchName = "";
			e.printStackTrace();
		}
		try {
			pos = json.getLong("pos");
		} catch (JSONException e) {
			pos = 0;
			e.printStackTrace();
		}
	}
}
