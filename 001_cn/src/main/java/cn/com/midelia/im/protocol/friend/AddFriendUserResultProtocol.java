/*
 * Combines a user id, a friend id, a nested ResultProtocol, a group id and a describe text, on top
 * of BaseProtocol's JSON. The nested result is created on first need and reset in place by
 * initialize, and fromJson fills it through its own fromJson. Every key read has its own fallback,
 * so a partial message still yields a complete object with 0 or "" defaults.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendUserResultProtocol extends BaseProtocol {

	private int userID;
	private int friendID;
	private ResultProtocol resultProtocol;
	private int groupID;
	private String describe;
	public ResultProtocol getResultProtocol() {
		if(resultProtocol == null){
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	/**
	 * Returns this class's own field, the one initialize clears to "" and toJson writes under
	 * "describe".
	 */
	@Override
	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getFriendID() {
		return friendID;
	}

	public void setFriendID(int friendID) {
		this.friendID = friendID;
	}

	public AddFriendUserResultProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.userID = 0;
		this.friendID = 0;
		if(resultProtocol == null){
			resultProtocol = new ResultProtocol();
		}
		else{
			resultProtocol.initialize();
		}
		this.groupID = 0;
		this.describe = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("userid", this.userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("friendid", this.friendID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The nested result goes out as a JSON object, not a string. Readers must therefore
			// use getJSONObject on "resultprotocol", as fromJson below does.
			json.put("resultprotocol", this.resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupid", this.groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("describe", this.describe);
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
			this.userID = json.getInt("userid");
		} catch (JSONException e) {
			this.userID = 0;
			e.printStackTrace();
		}
		try {
			this.friendID = json.getInt("friendid");
		} catch (JSONException e) {
			this.friendID = 0;
			e.printStackTrace();
		}
		try {
			// A missing or non-object "resultprotocol" throws before the nested parse. The catch
			// then resets the existing nested instance rather than replacing it.
			this.resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			this.resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			this.groupID = json.getInt("groupid");
		} catch (JSONException e) {
			this.groupID = 0;
			e.printStackTrace();
		}
		try {
			this.describe = json.getString("describe");
		} catch (JSONException e) {
			this.describe = "";
			e.printStackTrace();
		}
	}

}
