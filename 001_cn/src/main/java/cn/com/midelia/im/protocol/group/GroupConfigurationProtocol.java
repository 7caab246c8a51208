/*
 * Per-group settings: a group ID, a message tips type and the flag cfgSaveToServer, converted to
 * and from JSON. messageTipsType defaults to 1, while the other fields default to 0 and false.
 * initialize and each catch in fromJson apply the same defaults, so a missing key gives the same
 * value as a fresh object.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupConfigurationProtocol extends BaseProtocol {
	/**
	 * The field initializer and initialize both set false, so the flag starts false on either
	 * path.
	 */
	private boolean cfgSaveToServer = false;
	
	public boolean isCfgSaveToServer() {
		return cfgSaveToServer;
	}

	public void setCfgSaveToServer(boolean cfgSaveToServer) {
		this.cfgSaveToServer = cfgSaveToServer;
	}

	private int groupID;
	private int messageTipsType;
	
	public int getMessageTipsType() {
		return messageTipsType;
	}

	public void setMessageTipsType(int messageTipsType) {
		this.messageTipsType = messageTipsType;
	}
	
	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	
	public GroupConfigurationProtocol() {
		super();
		
		initialize();
	}

	public void initialize() {
		super.initialize();
		
		groupID = 0;
		// Change this default together with the fallback in fromJson; otherwise a missing
		// messagetipstype key would give a different value from a new object.
		messageTipsType = 1;
		cfgSaveToServer = false;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("groupid", groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("messagetipstype", messageTipsType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("cfgsavetoserver", cfgSaveToServer);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return json;
	}

	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			
			return;
		}
		
		super.fromJson(json);
		
		try {
			groupID = json.getInt("groupid");
		} catch (JSONException e) {
			groupID = 0;
			e.printStackTrace();
		}
		try {
			messageTipsType = json.getInt("messagetipstype");
		} catch (JSONException e) {
			messageTipsType = 1;
			e.printStackTrace();
		}
		try {
			cfgSaveToServer = json.getBoolean("cfgsavetoserver");
		} catch (JSONException e) {
			cfgSaveToServer = false;
			e.printStackTrace();
		}
	}
}
