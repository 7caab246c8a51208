/*
 * Combines a ResultProtocol, an integer branch id and an AddFriendBranchProtocol into one message,
 * each nested object stored as its own JSON object. The nested objects are created once and then
 * reset in place by initialize, and fromJson delegates to their own fromJson. Callers can
 * therefore keep references obtained from the getters across re-initialization and parsing. toJson
 * writes "resultprotocol", "branchid" and "addfriendbranchprotocol", and fromJson reads the same
 * keys.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendBranchResultProtocol extends BaseProtocol {

	private ResultProtocol resultProtocol;
	private int branchID;
	private AddFriendBranchProtocol addFriendBranchProtocol;
	/**
	 * Creates the nested result lazily, so this getter never returns null, even after
	 * setResultProtocol(null).
	 */
	public ResultProtocol getResultProtocol() {
		if(resultProtocol == null){
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}

	public int getBranchID() {
		return branchID;
	}

	public void setBranchID(int branchID) {
		this.branchID = branchID;
	}

	public AddFriendBranchProtocol getAddFriendBranchProtocol() {
		if(addFriendBranchProtocol == null){
			addFriendBranchProtocol = new AddFriendBranchProtocol();
		}
		return addFriendBranchProtocol;
	}

	public void setAddFriendBranchProtocol(
			AddFriendBranchProtocol addFriendBranchProtocol) {
		this.addFriendBranchProtocol = addFriendBranchProtocol;
	}

	public AddFriendBranchResultProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		if(resultProtocol == null){
			resultProtocol = new ResultProtocol();
		}
		else{
			resultProtocol.initialize();
		}
		this.branchID = 0;
		if(addFriendBranchProtocol == null){
			addFriendBranchProtocol = new AddFriendBranchProtocol();
		}
		else{
			addFriendBranchProtocol.initialize();
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("resultprotocol", this.resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("branchid", this.branchID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("addfriendbranchprotocol", this.addFriendBranchProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		if(json == null){
			this.initialize();
			return;
		}
		super.fromJson(json);
		try {
			// A missing key or a non-object value throws before the nested fromJson runs. The
			// catch then resets the nested result to its defaults rather than keeping stale
			// values.
			this.resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			this.resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			this.branchID = json.getInt("branchid");
		} catch (JSONException e) {
			this.branchID = 0;
			e.printStackTrace();
		}
		try {
			this.addFriendBranchProtocol.fromJson(json.getJSONObject("addfriendbranchprotocol"));
		} catch (JSONException e) {
			this.addFriendBranchProtocol.initialize();
			e.printStackTrace();
		}
	}

}
