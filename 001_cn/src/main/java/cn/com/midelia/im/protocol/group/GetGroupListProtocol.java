/*
 * Group-list request with no fields of its own: its JSON holds only what the base type writes, and
 * fromJson with null resets to defaults.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class GetGroupListProtocol extends BaseProtocol {
	
	public GetGroupListProtocol() {
		super();
		
		initialize();
	}
	
	public void initialize() {
		super.initialize();
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		return json;
	}
	
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			
			return;
		}
		
		super.fromJson(json);
		
	}
}
