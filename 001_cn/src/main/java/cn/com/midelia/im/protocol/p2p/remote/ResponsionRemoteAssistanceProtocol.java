/*
 * Carries the reply to a remote-assistance request: a guid, a p2pID and a boolean responsion, on
 * top of BaseProtocol's fields. The constructor calls initialize, so the fields start at "", 0 and
 * false. toJson writes them as "guid", "p2pid" and "responsion", and fromJson restores them, using
 * those same defaults for any key it cannot read.
 */
package cn.com.midelia.im.protocol.p2p.remote;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应答远程协助协议类
 * 
 *
 */
public class ResponsionRemoteAssistanceProtocol extends BaseProtocol {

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
	
	
	public ResponsionRemoteAssistanceProtocol(){
		this.initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();		
		this.guid="";
		this.p2pID=0;
		this.responsion=false;		
	}
	
	/**
	 * Each put has its own try block, so a failure on one key still lets the later keys be
	 * written.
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
	 * Null input takes the initialize path and skips super.fromJson. With {"p2pid":3} alone, guid
	 * becomes "", responsion becomes false and p2pID is 3.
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
