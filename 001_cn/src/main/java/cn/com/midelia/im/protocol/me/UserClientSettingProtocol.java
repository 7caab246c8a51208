/*
 * Carries one client setting string on top of the base protocol fields, written and read under
 * 'clientsetting'. The string's content is never interpreted here.
 */
package cn.com.midelia.im.protocol.me;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

// 用户客户端配置
public class UserClientSettingProtocol extends BaseProtocol {
	private static final long serialVersionUID = 7146809582404671484L;

	private String clientSetting; // 客户端配置

	public String getClientSetting() {
		return this.clientSetting;
	}

	public void setClientSetting(String clientSetting) {
		this.clientSetting = clientSetting;
	}

	public UserClientSettingProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.clientSetting = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();
		try {
			jsonObject.put("clientsetting", this.clientSetting);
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
			// If 'clientsetting' is missing or unreadable, the field becomes an empty string, so a
			// failed read gives the same value as a fresh object.
			this.clientSetting = jsonObject.getString("clientsetting");
		} catch (JSONException e) {
			this.clientSetting = "";
			e.printStackTrace();
		}
	};

}
