/*
 * Adds nothing to P2PIDProtocol, and every method defers to it. The one difference is that
 * fromJson(null) resets the fields through initialize and does not pass null up.
 */
package cn.com.midelia.im.protocol.p2p.remote;

import cn.com.midelia.im.protocol.p2p.P2PIDProtocol;

import org.json.JSONObject;

public class P2PIDRemoteAssistanceProtocol extends P2PIDProtocol {

	/**
	 * 创建P2P远程协助协议类
	 */
	public P2PIDRemoteAssistanceProtocol(){
		this.initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();		
	}

	public JSONObject toJson() {
		return super.toJson();
	}

	public void fromJson(JSONObject json) {
		if(json==null){
			this.initialize();
			return;
		}			
				
		super.fromJson(json);		
	}	
}
