/*
 * Describes one directory user returned by a user check, adding a type, a self group ID, a true
 * name and a nested user state to the fields UserProtocol already serialises. toJson and fromJson
 * call the parent first and then handle these four fields, each in its own try block, so one bad
 * field does not stop the others. Numbers default to -1 and the name to an empty string, both in
 * initialize and whenever fromJson cannot read them.
 */
package cn.com.midelia.im.protocol.organization;

import cn.com.midelia.im.protocol.user.UserProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.json.JSONException;
import org.json.JSONObject;

// 获得通讯录用户信息
public class GetOrganizationUserCheckResultProtocol extends UserProtocol {

	private int type;
	private int selfGroupID;
	private String trueName;
	private UserStateProtocol userStateProtocol;

	public GetOrganizationUserCheckResultProtocol() {
		this.initialize();
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public int getSelfGroupID() {
		return selfGroupID;
	}

	public void setSelfGroupID(int selfGroupID) {
		this.selfGroupID = selfGroupID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public UserStateProtocol getUserStateProtocol() {
		return userStateProtocol;
	}

	public void setUserStateProtocol(UserStateProtocol userStateProtocol) {
		this.userStateProtocol = userStateProtocol;
	}

	@Override
	public void initialize() {
		super.initialize();
		this.type = -1;
		this.selfGroupID = -1;
		this.userStateProtocol = new UserStateProtocol();
		this.trueName = "";

	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();
		try {
			jsonObject.put("type", this.type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("selfgroupid", this.selfGroupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// The state object goes under the camelCase key 'userStateProtocol', unlike the
			// lowercase keys of the other fields, so readers must use the same spelling.
			jsonObject.put("userStateProtocol", this.userStateProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("truename", this.trueName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);
		try {
			this.type = jsonObject.getInt("type");
		} catch (JSONException e1) {
			e1.printStackTrace();
			this.type = -1;
		}

		try {
			this.selfGroupID = jsonObject.getInt("selfgroupid");
		} catch (JSONException e1) {
			e1.printStackTrace();
			this.selfGroupID = -1;
		}

		try {
			// A new state object is made before reading, so a missing or non-object
			// 'userStateProtocol' leaves a default state rather than the previous one.
			this.userStateProtocol = new UserStateProtocol();
			this.userStateProtocol.fromJson(jsonObject.getJSONObject("userStateProtocol"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			this.trueName = jsonObject.getString("truename");
		} catch (JSONException e) {
			e.printStackTrace();
			this.trueName = "";
		}

	}
}
