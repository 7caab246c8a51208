/*
 * Carries a request to stop a file transfer, identified by guid, with an integer stopType. Both
 * are written under the keys "guid" and "stoptype" next to BaseProtocol's fields.
 */
package cn.com.midelia.im.protocol.p2p.file;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 终止文件传输协议类
 *
 */
public class StopFileProtocol extends BaseProtocol {
	
	private int stopType;
	private String guid;
	
	public int getStopType() {
		return stopType;
	}

	public void setStopType(int stopType) {
		this.stopType = stopType;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	/**
	 * Sets the defaults "" and 0, which are also the values that fromJson(null) leaves behind.
	 */
	public void initialize() {
		super.initialize();					
		this.guid="";
		this.stopType=0;
	}
	
	public JSONObject toJson() {
		JSONObject json=super.toJson();
		
		try {
			json.put("guid", guid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			json.put("stoptype", this.stopType);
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
		
		// The stoptype key is optional. When it is absent, stopType keeps its current value and is
		// not reset, while a missing guid becomes "".
		if(json.has("stoptype")){
			try {
				this.stopType=json.getInt("stoptype");							
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
	}

}
