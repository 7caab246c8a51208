/*
 * Encodes a yes/no answer to an audio request, tied to a session by guid and p2p id, as
 * BaseProtocol JSON plus the keys guid, p2pid and responsion.
 */
package cn.com.midelia.im.protocol.p2p.audio;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponsionAudioProtocol extends BaseProtocol {

	private String guid;
	private int p2pID;
	/**
	 * Defaults to false, which is also the value left after a missing or unreadable responsion
	 * key.
	 */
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

	public void setP2pID(int p2pID) {
		this.p2pID = p2pID;
	}

	public boolean isResponsion() {
		return responsion;
	}

	public void setResponsion(boolean responsion) {
		this.responsion = responsion;
	}

	public ResponsionAudioProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		guid = "";
		p2pID = 0;
		responsion = false;
	}
	
	/**
	 * Writes responsion as a JSON boolean, matching the getBoolean read in fromJson.
	 */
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
			job.put("responsion", responsion);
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
		
		try {
			// getBoolean throws when the key is missing or holds something other than a boolean or
			// a true/false string; the catch turns that into false.
			responsion = jsonobj.getBoolean("responsion");
		} catch (JSONException e) {
			responsion = false;
			e.printStackTrace();
		}
	}

}
