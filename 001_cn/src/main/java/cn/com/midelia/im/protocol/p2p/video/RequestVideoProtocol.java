/*
 * Carries a guid, a numeric peer id, a resolution code and a display name on top of BaseProtocol's
 * fields, written to and read from a JSONObject under the keys guid, p2pid, resolution and
 * displayname. toJson and fromJson mirror each other, so a round trip restores every field.
 * fromJson falls back to the defaults set by initialize() for any key that is missing or
 * unreadable.
 */
package cn.com.midelia.im.protocol.p2p.video;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestVideoProtocol extends BaseProtocol {
	private String guid;
	private int p2pID;
	private int resolution;
	private String displayName;
	
	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public int getP2pID() {
		return p2pID;
	}

	public void setP2pID(int p2pid) {
		p2pID = p2pid;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public RequestVideoProtocol() {
		initialize();
	}

	/**
	 * Sets empty strings and zeros; the constructor calls this, so a new object has no null
	 * fields.
	 */
	public void initialize(){
		super.initialize();
		
		guid = "";
		p2pID = 0;
		resolution = 0;
		displayName = "";
	}
	
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		
		// Each put has its own try block, so a failure on one key still lets the remaining keys be
		// written.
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
			json.put("resolution", resolution);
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
		
		try {
			resolution = json.getInt("resolution");
		} catch (JSONException e) {
			resolution = 0;
			e.printStackTrace();
		}

		// displayname is optional: an absent key yields an empty string without a logged
		// exception, unlike guid, p2pid and resolution.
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
