/*
 * Carries a guid, a p2p id and a display name for an audio request, added on top of BaseProtocol's
 * JSON fields under the keys guid, p2pid and displayname.
 */
package cn.com.midelia.im.protocol.p2p.audio;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAudioProtocol extends BaseProtocol {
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

	public RequestAudioProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		guid = "";
		p2pID = 0;
		displayName = "";
	}
	public JSONObject toJson() {
		JSONObject job = super.toJson();
		try {
			job.put("guid", guid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("p2pid", p2pID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("displayname", displayName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return job;
	}
	
	public void fromJson(JSONObject jsonobj) {
		if (jsonobj == null) {
			initialize();
			return;
		}

		// The superclass reads its own fields first; each key below is then read independently, so
		// one bad value does not stop the rest.
		super.fromJson(jsonobj);
		try {
			guid = jsonobj.getString("guid");
		} catch (JSONException e) {
			guid = "";
			e.printStackTrace();
		}
		try {
			p2pID = jsonobj.getInt("p2pid");
		} catch (JSONException e) {
			p2pID = 0;
			e.printStackTrace();
		}
		// displayname is optional: when the key is absent, displayName keeps its current value
		// (empty after construction or initialize) instead of being reset.
		try {
			if(jsonobj.has("displayname")){
				displayName = jsonobj.getString("displayname");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
