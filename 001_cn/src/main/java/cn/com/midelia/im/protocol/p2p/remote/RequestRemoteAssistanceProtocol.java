/*
 * Carries a remote-assistance request made of a guid, a p2pID and a display name, on top of
 * BaseProtocol's fields. These are serialised under "guid", "p2pid" and "displayname". initialize
 * sets "", 0 and "", the same values fromJson falls back to.
 */
package cn.com.midelia.im.protocol.p2p.remote;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求远程协助协议类
 * 
 *
 */
public class RequestRemoteAssistanceProtocol extends BaseProtocol {
	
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

	public void setP2pID(int p2pid) {
		this.p2pID = p2pid;
	}
	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void initialize() {
		super.initialize();			
		this.guid="";
		this.p2pID=0;
		this.displayName="";
	}
	
	public JSONObject toJson() {
		JSONObject json=super.toJson();
		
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
	
	public void fromJson(JSONObject json) {
		if(json==null){
			this.initialize();
			return;
		}	
		
		super.fromJson(json);
		
		try{
			this.guid=json.getString("guid");
		}catch (JSONException e) {
			this.guid="";
			e.printStackTrace();
		}
		
		// getInt also accepts a numeric string, so "p2pid":"12" yields 12. A missing or
		// non-numeric value gives 0 and a printed stack trace.
		try {
			this.p2pID=json.getInt("p2pid");
		} catch (JSONException e) {
			this.p2pID=0;
			e.printStackTrace();
		}
		
		try {
			// The displayname key is optional and is checked with has first. A message without it
			// parses to "" and throws no exception.
			if(json.has("displayname")){
				this.displayName=json.getString("displayname");
			}else{
				this.displayName="";
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
}
