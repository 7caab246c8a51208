/*
 * Holds the reply to a video request as a guid, a numeric peer id and a boolean responsion flag,
 * layered over BaseProtocol's fields. toJson writes them under the keys guid, p2pid and
 * responsion. fromJson lets the parent read its part first, then reads the same three keys back.
 */
package cn.com.midelia.im.protocol.p2p.video;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponsionVideoProtocol extends BaseProtocol {
	private String guid;
	private int p2pID;
	private boolean responsion;
	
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
	
	public boolean isResponsion() {
		return responsion;
	}

	public void setResponsion(boolean responsion) {
		this.responsion = responsion;
	}
	
	public void initialize(){
		super.initialize();
		
		guid = "";
		p2pID = 0;
		responsion = false;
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
			json.put("responsion", responsion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	public void fromJson(JSONObject json){
		
		// A null object resets every field rather than leaving earlier values in place.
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
		
		// A missing or unparseable responsion value is read as false, the same value initialize()
		// sets.
		try {
			responsion = json.getBoolean("responsion");
		} catch (JSONException e) {
			responsion = false;
			e.printStackTrace();
		}
	}
}
