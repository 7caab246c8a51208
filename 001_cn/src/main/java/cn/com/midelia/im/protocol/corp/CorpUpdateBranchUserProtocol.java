/*
 * Adds no fields of its own: initialize, toJson and fromJson defer to the base class, and
 * fromJson(null) resets through initialize instead of reading.
 */
package cn.com.midelia.im.protocol.corp;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class CorpUpdateBranchUserProtocol extends BaseProtocol {

	@Override
	public void initialize() {
		super.initialize();
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject jobj = super.toJson();
		
		return jobj;
	}
	
	@Override
	public void fromJson(JSONObject jobj) {
		if (jobj == null) {
			this.initialize();
			return;
		}
		
		super.fromJson(jobj);
	}
}
