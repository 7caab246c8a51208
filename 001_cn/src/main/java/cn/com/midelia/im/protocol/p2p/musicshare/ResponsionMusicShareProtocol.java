/*
 * Carries the reply to a music-share request: a guid and a boolean responsion. Both are written to
 * and read from JSON as "guid" and "responsion", next to BaseProtocol's fields.
 */
package cn.com.midelia.im.protocol.p2p.musicshare;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponsionMusicShareProtocol extends BaseProtocol {

	private String guid;
	private boolean responsion;
	
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	public boolean isResponsion() {
		return responsion;
	}

	public void setResponsion(boolean responsion) {
		this.responsion = responsion;
	}
	
	/**
	 * Sets "" and false. BaseProtocol's initialize is not called from here.
	 */
	public void initialize() {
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
	
	public void fromJson(JSONObject json) {
		if(json==null){
			this.initialize();
			return;
		}	
		
		super.fromJson(json);
		
		// A missing or wrongly typed key prints a stack trace and leaves that field unchanged.
		// getBoolean also accepts the strings "true" and "false".
		try{
			this.guid=json.getString("guid");
		}catch (JSONException e) {			
			e.printStackTrace();
		}
		
		try {
			this.responsion=json.getBoolean("responsion");
		} catch (JSONException e) {		
			e.printStackTrace();
		}	
	}
}
