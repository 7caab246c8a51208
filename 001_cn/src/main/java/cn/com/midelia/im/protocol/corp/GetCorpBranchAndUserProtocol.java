/*
 * A request body with no fields of its own. The constructor runs initialize, toJson returns only
 * the base class's object, and fromJson(null) resets through initialize rather than parsing.
 */
package cn.com.midelia.im.protocol.corp;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class GetCorpBranchAndUserProtocol extends BaseProtocol {

	/**
	 * Java serialization checks this value when reading a serialized instance back.
	 */
	private static final long serialVersionUID = 8403748462177202768L;

	public GetCorpBranchAndUserProtocol() {
		this.initialize();
	}
	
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
