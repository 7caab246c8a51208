/*
 * Represents one person in the enterprise directory, extending the corporate user fields with a
 * nested user state, a phone number and a 'voipuname' string. The search result and sub-directory
 * result classes build arrays of these and call toJson and fromJson on each element. initialize
 * sets every added field to a non-null value, and fromJson falls back to those values when a field
 * cannot be read.
 */
package cn.com.midelia.im.protocol.organization;

import cn.com.midelia.im.protocol.corp.CorpUserProtocol;
import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.json.JSONException;
import org.json.JSONObject;

// 企业通讯录人员
public class OrganizationUserProtocol extends CorpUserProtocol {

	private UserStateProtocol userStateProtocol;
	private String userPhone;
	private String voipUName;

	public OrganizationUserProtocol() {
		this.initialize();
	}

	
	public String getVoipUName() {
		return voipUName;
	}

	public void setVoipUName(String voipUName) {
		this.voipUName = voipUName;
	}
	
	public UserStateProtocol getUserStateProtocol() {
		return this.userStateProtocol;
	}

	public void setUserStateProtocol(UserStateProtocol userStateProtocol) {
		this.userStateProtocol = userStateProtocol;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	@Override
	public void initialize() {
		super.initialize();
		this.userStateProtocol = new UserStateProtocol();
		this.userPhone = "";
		this.voipUName = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();

		try {
			jsonObject.put("userStateProtocol", this.userStateProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("userphone", this.userPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			jsonObject.put("voipuname", this.voipUName);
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
			// The state is replaced with a new object before reading, so a missing
			// 'userStateProtocol' gives a default state rather than the old one.
			this.userStateProtocol = new UserStateProtocol();
			this.userStateProtocol.fromJson(jsonObject.getJSONObject("userStateProtocol"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			this.userPhone = jsonObject.getString("userphone");
		} catch (JSONException e) {
			e.printStackTrace();
			this.userPhone = "";
		}
		
		try {
			// 'voipuname' is optional and becomes an empty string when absent. A missing
			// 'userphone', by contrast, is reported through the caught exception before falling
			// back to an empty string.
			if (jsonObject.has("voipuname"))
			{
				this.voipUName = jsonObject.getString("voipuname");
			}
			else 
			{
				this.voipUName = "";
			}
		} catch (JSONException e) {
			this.voipUName = "";
			e.printStackTrace();
		}

	}
}
