/*
 * Has no fields of its own: the constructor, initialize, toJson and fromJson all defer to
 * BaseProtocol. fromJson(null) resets through initialize instead of passing null to the base
 * class.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class GetAddressInformationProtocol extends BaseProtocol {

	private static final long serialVersionUID = -4932526361706366637L;

	public GetAddressInformationProtocol() {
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
