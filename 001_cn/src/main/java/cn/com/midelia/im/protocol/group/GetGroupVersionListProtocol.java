/*
 * Request for the group version list that carries nothing beyond the base type's fields; fromJson
 * with null resets to defaults and otherwise defers entirely to the base type.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class GetGroupVersionListProtocol extends BaseProtocol {
	
	public GetGroupVersionListProtocol() {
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
