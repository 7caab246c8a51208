/*
 * Adds no fields of its own to P2PIDProtocol: each method calls the parent, and fromJson(null)
 * resets the state through initialize() instead.
 */
package cn.com.midelia.im.protocol.p2p.whiteboard;

import cn.com.midelia.im.protocol.p2p.P2PIDProtocol;

import org.json.JSONObject;

public class P2PIDWhiteboardProtocol extends P2PIDProtocol {
	
	public P2PIDWhiteboardProtocol() {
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
