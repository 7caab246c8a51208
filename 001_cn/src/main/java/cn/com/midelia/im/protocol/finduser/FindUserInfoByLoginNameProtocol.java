/*
 * Carries a login name and a free-form additional string as a JSON request, on top of whatever
 * BaseProtocol writes and reads. The constructor calls initialize, so both fields start as empty
 * strings rather than null. toJson adds them under "loginname" and "additional", and fromJson
 * reads the same keys back.
 */
package cn.com.midelia.im.protocol.finduser;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class FindUserInfoByLoginNameProtocol extends BaseProtocol {

	private String loginName;
	private String additional;
	
	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getAdditional() {
		return additional;
	}

	public void setAdditional(String additional) {
		this.additional = additional;
	}

	public FindUserInfoByLoginNameProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.loginName = "";
		this.additional = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("loginname", this.loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("additional", this.additional);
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
		// Unlike the sibling classes, a missing or non-string key here is only logged, so the
		// field keeps its previous value instead of being reset to "".
		try {
			this.loginName = json.getString("loginname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.additional = json.getString("additional");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
