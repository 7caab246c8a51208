/*
 * Marks a request holding only the BaseProtocol fields; null input to fromJson resets them.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class GetUserMemoProtocol extends BaseProtocol {

	public GetUserMemoProtocol(){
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
