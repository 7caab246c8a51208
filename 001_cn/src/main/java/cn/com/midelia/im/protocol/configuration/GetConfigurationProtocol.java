/*
 * Adds no state to BaseProtocol, and every method forwards to the base implementation. The one
 * exception is a null argument to fromJson, which calls initialize instead of super.fromJson.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class GetConfigurationProtocol extends BaseProtocol {

	private static final long serialVersionUID = -3142487939345890907L;

	public GetConfigurationProtocol() {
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
