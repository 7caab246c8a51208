/*
 * File-side P2PIDProtocol that adds no fields; its constructor runs initialize, so the inherited
 * nested server info exists before serialization.
 */
package cn.com.midelia.im.protocol.p2p.file;

import cn.com.midelia.im.protocol.p2p.P2PIDProtocol;

import org.json.JSONObject;

public class P2PIDFileProtocol extends P2PIDProtocol {
	public P2PIDFileProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
	}
	
	public JSONObject toJson() {
		return super.toJson();
	}
	
	public void fromJson(JSONObject jsonobj) {
		if (jsonobj == null) {
			initialize();
			return;
		}

		super.fromJson(jsonobj);

	}

}
