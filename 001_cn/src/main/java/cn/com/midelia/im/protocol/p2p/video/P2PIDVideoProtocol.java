/*
 * Adds no fields to P2PIDProtocol: every method defers to the parent, and fromJson(null) resets
 * the state through initialize() instead.
 */
package cn.com.midelia.im.protocol.p2p.video;

import cn.com.midelia.im.protocol.p2p.P2PIDProtocol;

import org.json.JSONObject;

public class P2PIDVideoProtocol extends P2PIDProtocol {
	
	public P2PIDVideoProtocol() {
		initialize();
	}

	public void initialize(){
		super.initialize();
	}
	
	public JSONObject toJson(){
		return super.toJson();
	}
	
	public void fromJson(JSONObject json){
		if(json == null){
			initialize();
			return;
		}
		
		super.fromJson(json);
	}
}
