/*
 * Adds no fields to BaseProtocol: its constructor, initialize, toJson and fromJson only delegate
 * to the base class, and null input to fromJson resets through initialize.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONObject;

public class WeatherProtocol extends BaseProtocol{

	public WeatherProtocol() {
		initialize();
	}
	
	public void initialize(){
		super.initialize();	
	}
	
	public JSONObject toJson(){
		JSONObject json = super.toJson();

		return json;
	}
	
	public void fromJson(JSONObject json){
		if(json==null){
			initialize();
			return;
		}
		super.fromJson(json);	
			
	}
}
