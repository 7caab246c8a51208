/*
 * Carries the answer to a SIP user list request: a command id plus an array of SipUserProtocol
 * entries, serialized as commandid and a JSON array under sipuserlist. toJson asks each entry for
 * its own JSON. fromJson builds a fresh SipUserProtocol for each array element and fills it
 * through that entry's fromJson.
 */
package cn.com.midelia.im.protocol.sipphone;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSipUserListResultProtocol extends BaseProtocol {

	private static final long serialVersionUID = 6519147421788430640L;
	
	private SipUserProtocol[] sipUserList;
	
	private int commandID;
	
	public GetSipUserListResultProtocol() {
		initialize();
	}
	
	public void initialize(){
		super.initialize();
		// An empty array rather than null, so toJson can loop over it on a fresh instance.
		sipUserList = new SipUserProtocol[0];
		commandID = -1;
	}
	
	public SipUserProtocol[] getSipUserList() {
		return sipUserList;
	}

	public void setSipUserList(SipUserProtocol[] sipUserList) {
		this.sipUserList = sipUserList;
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
			json.put("commandid", commandID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JSONArray jsonArray = new JSONArray();
		// Every element must be non-null, because toJson is called on each one; array order is
		// kept in the JSON array.
		for(int i = 0; i < sipUserList.length; i++){
			jsonArray.put(sipUserList[i].toJson());
		}
		try {
			json.put("sipuserlist", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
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
			commandID = json.getInt("commandid");
		} catch (JSONException e) {
			commandID = -1;
			e.printStackTrace();
		}
		
		// If the key is absent, the current array is kept unchanged. An element that is not an
		// object throws and ends the loop, leaving the later slots of the new array null.
		if(json.has("sipuserlist")){
			try {
				JSONArray jsonArray = json.getJSONArray("sipuserlist");
				int length = jsonArray.length();
				sipUserList = new SipUserProtocol[length];
				for(int i = 0; i < length; i++){
					sipUserList[i] = new SipUserProtocol();
					sipUserList[i].fromJson(jsonArray.getJSONObject(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		
	}

}
