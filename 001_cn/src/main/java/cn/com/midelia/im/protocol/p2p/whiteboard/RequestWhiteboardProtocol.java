/*
 * Holds a whiteboard request as a guid, a numeric peer id and a display name on top of
 * BaseProtocol's fields. toJson and fromJson use the keys guid, p2pid and displayname. Each put or
 * get is wrapped separately, so one bad key does not stop the others from being handled.
 */
package cn.com.midelia.im.protocol.p2p.whiteboard;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestWhiteboardProtocol extends BaseProtocol {
	private String guid;
	private int p2pID;
	private String displayName;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public int getP2pID() {
		return p2pID;
	}

	public void setP2pID(int p2pID) {
		this.p2pID = p2pID;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Resets to empty strings and zero; fromJson(null) also ends up here.
	 */
	public void initialize(){
		super.initialize();
		
		guid = "";
		p2pID = 0;
		displayName = "";
	}
	
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		
		try {
			json.put("guid", guid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("p2pid", p2pID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("displayname", displayName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	public void fromJson(JSONObject json){
		
		if(json == null){
			initialize();
			return;
		}
		
		super.fromJson(json);
		
		try {
			guid = json.getString("guid");
		} catch (JSONException e) {
			guid = "";
			e.printStackTrace();
		}
		
		try {
			p2pID = json.getInt("p2pid");
		} catch (JSONException e) {
			p2pID = 0;
			e.printStackTrace();
		}
		
		// Only displayname is checked with has(), so its absence gives an empty string without a
		// stack trace.
		try {
			if(json.has("displayname")){
				displayName = json.getString("displayname");
			}else{
				displayName = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
