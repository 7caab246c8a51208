package cn.com.midelia.im.protocol.user;

import org.json.JSONObject;

/**
 * All fields come from UserCardProtocol. The overrides only add the null-to-reset rule in
 * fromJson.
 */
public class ChangeUserCardInfoProtocol extends UserCardProtocol {
	
	public ChangeUserCardInfoProtocol(){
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
		
		// Null input resets to defaults instead of being passed to the parent.
		if(json==null){
			initialize();
			return ;
		}
		
		super.fromJson(json);
	}

}
