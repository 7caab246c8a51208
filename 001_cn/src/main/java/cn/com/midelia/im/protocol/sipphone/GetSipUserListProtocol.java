/*
 * Requests a SIP user list. A keyword string and a command id are added to BaseProtocol's JSON
 * under keywords and commandid, and fromJson reads them back. The constructor runs initialize(),
 * so a new instance starts with empty keywords and commandID -1.
 */
package cn.com.midelia.im.protocol.sipphone;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSipUserListProtocol extends BaseProtocol {

	private static final long serialVersionUID = -9011175662141172481L;

	private String keyWords;
	private int commandID;	
	
	public GetSipUserListProtocol() {
		initialize();
	}
	
	public void initialize(){
		super.initialize();
		keyWords = "";
		// -1 is both the initial value and the fallback in fromJson, so it marks a command id that
		// was never set or could not be read.
		commandID = -1;
	}
	
	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public int getCommandID() {
		return commandID;
	}

	public void setCommandID(int commandID) {
		this.commandID = commandID;
	}
	
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		try {
			json.put("keywords", keyWords);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			json.put("commandid", commandID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return json;
	}
	
	public void fromJson(JSONObject json){
		if(json == null){
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			keyWords = json.getString("keywords");
		} catch (JSONException e) {
			keyWords = "";
			e.printStackTrace();
		}
		try {
			commandID = json.getInt("commandid");
		} catch (JSONException e) {
			commandID = -1;
			e.printStackTrace();
		}
	}
}
