/*
 * Describes one SIP user as two strings, keywordsname and voipuname, added to BaseProtocol's JSON.
 * GetSipUserListResultProtocol builds one per element of its sipuserlist array and fills it with
 * fromJson. The constructor runs initialize(), so both strings start empty rather than null.
 */
package cn.com.midelia.im.protocol.sipphone;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class SipUserProtocol extends BaseProtocol {

	private static final long serialVersionUID = 7653977049847921259L;
	
	private String keyWordsName;
	private String voipUName;
	
	
	public SipUserProtocol() {
		initialize();
	}
	
	public void initialize(){
		super.initialize();
		keyWordsName = "";
		voipUName = "";
	}
	
	public String getKeyWordsName() {
		return keyWordsName;
	}

	public void setKeyWordsName(String keyWordsName) {
		this.keyWordsName = keyWordsName;
	}

	public String getVoipUName() {
		return voipUName;
	}

	public void setVoipUName(String voipUName) {
		this.voipUName = voipUName;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("keywordsname", keyWordsName);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			json.put("voipuname", voipUName);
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
		// Each key is read on its own. A missing one becomes an empty string and the error is only
		// printed, so the other key is still read.
		try {
			keyWordsName = json.getString("keywordsname");
		} catch (JSONException e) {
			keyWordsName = "";
			e.printStackTrace();
		}
		try {
			voipUName = json.getString("voipuname");
		} catch (JSONException e) {
			voipUName = "";
			e.printStackTrace();
		}
	}
}
