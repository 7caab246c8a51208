/*
 * Wraps one user state on top of the base fields. It writes and reads that state under the key
 * 'userStateProtocol' by handing it to the state object's own toJson and fromJson. A null object
 * passed to fromJson resets it to a fresh default state.
 */
package cn.com.midelia.im.protocol.organization;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.json.JSONException;
import org.json.JSONObject;

// 企业通讯录发生变化
public class ReciveOrgStateChangeProtocol extends BaseProtocol {

	private UserStateProtocol userStateProtocol;

	public ReciveOrgStateChangeProtocol() {
		this.initialize();
	}

	public UserStateProtocol getUserStateProtocol() {
		return this.userStateProtocol;
	}

	public void setUserStateProtocol(UserStateProtocol userStateProtocol) {
		this.userStateProtocol = userStateProtocol;
	}

	@Override
	public void initialize() {
		super.initialize();
		this.userStateProtocol = new UserStateProtocol();
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();

		try {
			jsonObject.put("userStateProtocol", this.userStateProtocol.toJson());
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
			// A new state object is made before each read, so if the key is missing or not an
			// object, the result is a default state rather than the one held before.
			this.userStateProtocol = new UserStateProtocol();
			this.userStateProtocol.fromJson(jsonObject.getJSONObject("userStateProtocol"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}
}
