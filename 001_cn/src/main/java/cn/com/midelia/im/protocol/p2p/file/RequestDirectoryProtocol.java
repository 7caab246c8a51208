/*
 * Carries a directory request for a peer session: a guid, a p2p id, a directory name, a display
 * name and a directoryFileInfo string, written over BaseProtocol's JSON under matching lowercase
 * keys. directoryFileInfo travels as one opaque string, and any structure inside it is built and
 * parsed outside this class.
 */
package cn.com.midelia.im.protocol.p2p.file;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestDirectoryProtocol extends BaseProtocol {
	private String guid;
	private int p2pID;
	private String directoryFileInfo;
	private String directoryName;
	private String displayName;
	
    
	public String getDirectoryName() {
		return directoryName;
	}

	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}


	/**
	 * sendID and receID are not declared in this class, so these accessors work on fields
	 * inherited from the superclass chain.
	 */
	public int getSendID() {
		return sendID;
	}

	public void setSendID(int sendID) {
		this.sendID = sendID;
	}

	public int getReceID() {
		return receID;
	}

	public void setReceID(int receID) {
		this.receID = receID;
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

	public void setP2pID(int p2pID) {
		this.p2pID = p2pID;
	}

	public String getDirectoryFileInfo() {
		return directoryFileInfo;
	}

	public void setDirectoryFileInfo(String directoryFileInfo) {
		this.directoryFileInfo = directoryFileInfo;
	}

	
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public RequestDirectoryProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		guid = "";
		p2pID = 0;
		directoryFileInfo = "";
		directoryName = "";
		displayName = "";
	}
	/**
	 * All five fields are always written, so an unset directory name goes out as an empty string.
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
			job.put("directoryfileinfo", directoryFileInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			job.put("directoryname", directoryName);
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
	
	/**
	 * Each key is read in its own try; a failure on directoryfileinfo, for instance, empties only
	 * that field and leaves guid and p2pID as parsed.
	 */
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
			directoryFileInfo = jsonobj.getString("directoryfileinfo");
		} catch (JSONException e) {
			directoryFileInfo = "";
			e.printStackTrace();
		}
		try {
			directoryName = jsonobj.getString("directoryname");
		} catch (JSONException e) {
			directoryName = "";
			e.printStackTrace();
		}
		try {
			// displayname is optional, but unlike in RequestAudioProtocol an absent key resets the
			// field to empty, so a reused instance does not keep an earlier name.
			if(jsonobj.has("displayname")){
				displayName = jsonobj.getString("displayname");
			}else{
				displayName = "";
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
