/*
 * Has no fields or serialVersionUID of its own. Its constructor, initialize, toJson and fromJson
 * all defer to BaseProtocol, with fromJson(null) mapped to initialize.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class GetFilterContentProtocol extends BaseProtocol {

	public GetFilterContentProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
	}

	public JSONObject toJson() {
		return super.toJson();
	}

	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
	}
}
