/*
 * Holds the reply to a file-transfer request (a guid, a p2pID and a boolean responsion) on top of
 * BaseProtocol's fields. It moves these to and from JSON under the keys "guid", "p2pid" and
 * "responsion", so both sides must use these exact names. The constructor calls initialize, so a
 * new instance starts at "", 0 and false.
 */
package cn.com.midelia.im.protocol.p2p.file;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应答文件传输请求协议类
 * 
 *
 */
public class ResponsionFileProtocol extends BaseProtocol {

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
		this.p2pID = p2pid;
	}
	
	public boolean isResponsion() {
		return responsion;
	}

	public void setResponsion(boolean responsion) {
		this.responsion = responsion;
	}

	public ResponsionFileProtocol() {
		this.initialize();
	}
	
	public void initialize() {
		super.initialize();
		this.guid="";
		this.p2pID=0;
		this.responsion=false;
	}
	
	/**
	 * Each put has its own try block, so a failure on one key does not stop the later keys from
	 * being written.
	 */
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
			json.put("responsion", responsion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}	

	/**
	 * Null input resets every field. Otherwise each key is read on its own, so {"guid":"g1"} gives
	 * guid "g1", p2pID 0 and responsion false, with one printed stack trace for each missing key.
	 */
	public void fromJson(JSONObject json) {
		if(json==null){
			this.initialize();
			return;
		}			
				
		super.fromJson(json);
		
		try {
			this.guid=json.getString("guid");
		} catch (JSONException e) {
			this.guid="";
			e.printStackTrace();
		}
		
		try {
			this.p2pID=json.getInt("p2pid");
		} catch (JSONException e) {
			this.p2pID=0;
			e.printStackTrace();
		}	
		
		try {
			this.responsion=json.getBoolean("responsion");
		} catch (JSONException e) {
			this.responsion=false;
			e.printStackTrace();
		}			
	}	

}
