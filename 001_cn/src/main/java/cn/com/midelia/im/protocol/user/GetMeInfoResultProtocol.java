/*
 * Wraps one MeUserInfoProtocol under the JSON key meuserinfo next to the BaseProtocol fields.
 * initialize creates the child once and resets it afterwards; fromJson resets it when the key is
 * missing or not an object.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.me.MeUserInfoProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMeInfoResultProtocol extends BaseProtocol {

	private MeUserInfoProtocol meUserInfo;
    
	public MeUserInfoProtocol getMeUserInfo() {
		if(meUserInfo==null){
			meUserInfo = new MeUserInfoProtocol();
		}
		return meUserInfo;
	}

	public void setMeUserInfo(MeUserInfoProtocol meUserInfo) {
		this.meUserInfo = meUserInfo;
	}

	public GetMeInfoResultProtocol(){
		initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		// Reusing the child keeps references from getMeUserInfo attached to this object.
		if(meUserInfo==null){
			meUserInfo = new MeUserInfoProtocol();
		}else{
			meUserInfo.initialize();
		}
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("meuserinfo", meUserInfo.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		
		if(json==null){
			initialize();
			return ;
		}
		
		super.fromJson(json);
		try {
			// When getJSONObject throws, the child's fromJson never runs, so the catch clears it.
			meUserInfo.fromJson(json.getJSONObject("meuserinfo"));
		} catch (JSONException e) {
			meUserInfo.initialize();
			e.printStackTrace();
		}
	}

}
