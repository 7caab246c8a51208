/*
 * A message carrying only the BaseProtocol fields. toJson builds its JSONObject once, caches it in
 * json, and returns that same cached object on every later call.
 */
package cn.com.midelia.im.protocol.login;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class HeartbeatProtocol extends BaseProtocol {

	protected JSONObject json;
	
	public HeartbeatProtocol(){
		super();
		this.initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
	}
	
	@Override
	public JSONObject toJson() {

		if(this.json == null)
		{
			json = super.toJson();
		}
		return json;

	}
	
	@Override
	public void fromJson(JSONObject json)
	{
		if(json==null){
			this.initialize();
			return;
		}
		super.fromJson(json);
	}
	
}
