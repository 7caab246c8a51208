/*
 * Carries the reply to a request to control a remote desktop: a guid and a boolean responsion, on
 * top of BaseProtocol's fields. The constructor runs initialize, toJson writes "guid" and
 * "responsion", and fromJson reads them back. fromJson resets each field to "" or false when its
 * key is missing or has the wrong type.
 */
package cn.com.midelia.im.protocol.p2p.remote;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应答请求控制远程桌面协议类
 *
 */
public class ResponsionControlRemoteAssistanceProtocol extends BaseProtocol {

	private String guid;
	private boolean responsion;	
			
	
	public boolean isResponsion() {
		return responsion;
	}

	public void setResponsion(boolean responsion) {
		this.responsion = responsion;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	public ResponsionControlRemoteAssistanceProtocol(){
		this.initialize();
	}	

	public void initialize() {
		super.initialize();		
		
		this.guid="";
		this.responsion=false;		
	}
	
	public JSONObject toJson() {
		JSONObject json=super.toJson();
		
		try {
			json.put("guid", guid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("responsion", responsion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	/**
	 * For example, {"guid":"a","responsion":"true"} gives guid "a" and responsion true, because
	 * getBoolean also accepts the string form.
	 */
	public void fromJson(JSONObject json) {
		if(json==null){
			this.initialize();
			return;
		}			
				
		super.fromJson(json);
		
		try {
			this.guid=json.getString("guid");
		} catch (JSONException e) {
			this.guid="";
			e.printStackTrace();
		}
		
		try {
			this.responsion=json.getBoolean("responsion");			
		} catch (JSONException e) {
			this.responsion=false;
			e.printStackTrace();
		}			
	}	

}
