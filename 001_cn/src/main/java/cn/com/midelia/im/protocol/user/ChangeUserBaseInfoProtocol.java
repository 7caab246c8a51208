/*
 * Reuses UserBaseProtocol as a distinct message type: each method defers to the parent, and
 * fromJson turns null input into a reset.
 */
package cn.com.midelia.im.protocol.user;

import org.json.JSONObject;

public class ChangeUserBaseInfoProtocol extends UserBaseProtocol {
	
	public ChangeUserBaseInfoProtocol(){
		initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
	}
	
	@Override
	public JSONObject toJson() {
		return super.toJson();
	}

	@Override
	public void fromJson(JSONObject json) {
		
		if(json==null){
			initialize();
			return ;
		}
		
		super.fromJson(json);
	}

}
