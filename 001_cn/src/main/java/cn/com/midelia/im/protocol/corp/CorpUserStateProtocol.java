/*
 * Adds nothing to the user state fields it inherits. The constructor runs initialize,
 * fromJson(null) resets through initialize, and any other object goes straight to the parent's
 * parsing.
 */
package cn.com.midelia.im.protocol.corp;

import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.json.JSONObject;

public class CorpUserStateProtocol extends UserStateProtocol {

	public CorpUserStateProtocol() {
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
