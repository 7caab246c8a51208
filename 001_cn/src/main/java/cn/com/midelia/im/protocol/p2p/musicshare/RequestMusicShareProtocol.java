/*
 * Carries a music-share request made of a guid, a music file name, a music name and a display
 * name. It converts these to and from JSON under the keys "guid", "musicfilename", "musicname" and
 * "displayname", next to BaseProtocol's fields. fromJson reads each key in its own try block, so
 * one bad key does not stop the rest from being read.
 */
package cn.com.midelia.im.protocol.p2p.musicshare;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestMusicShareProtocol  extends BaseProtocol {

	private String guid;
	private String musicFileName;
	private String musicName;
	private String displayName;
	
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getMusicFileName() {
		return musicFileName;
	}

	public void setMusicFileName(String musicFileName) {
		this.musicFileName = musicFileName;
	}

	public String getMusicName() {
		return musicName;
	}

	public void setMusicName(String musicName) {
		this.musicName = musicName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * Sets only this class's four strings to "". BaseProtocol's initialize is not run from here.
	 */
	public void initialize() {
		this.guid="";
		this.musicFileName="";
		this.musicName="";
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
			json.put("musicfilename", musicFileName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("musicname", musicName);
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
		
		// For guid, musicfilename and musicname, a missing key prints a stack trace and leaves the
		// field at its previous value. A reused instance can therefore keep values from an earlier
		// message.
		try{
			this.guid=json.getString("guid");
		}catch (JSONException e) {			
			e.printStackTrace();
		}
		
		try {
			this.musicFileName=json.getString("musicfilename");
		} catch (JSONException e) {		
			e.printStackTrace();
		}	
		
		
		try {
			this.musicName=json.getString("musicname");
		} catch (JSONException e) {			
			e.printStackTrace();
		}	
		
		try {
			// The displayname key is optional and is checked with has first. An absent key
			// therefore yields "" and throws no exception.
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
