/*
 * Carries three strings (web content, user content and word keys) on top of the fields
 * BaseProtocol handles, and maps them to and from a JSONObject under the keys webcontent,
 * usercontent and wordkeys. The constructor runs initialize, so each field starts as "" rather
 * than null, and fromJson with null input resets through initialize.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataSearchResultProtocol extends BaseProtocol{	
	
	
	public String getWordKeys() {
		return wordKeys;
	}

	public void setWordKeys(String wordKeys) {
		this.wordKeys = wordKeys;
	}

	public String getWebContent() {
		return webContent;
	}

	public void setWebContent(String webContent) {
		this.webContent = webContent;
	}

	public String getUserContent() {
		return userContent;
	}

	public void setUserContent(String userContent) {
		this.userContent = userContent;
	}

	private String webContent;
	private String userContent;
	private String wordKeys;
	
	public UserDataSearchResultProtocol() {
		initialize();
	}
	
	public void initialize(){
		super.initialize();	
		userContent ="";		
		webContent = "";
		wordKeys = "";
	}
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		
		try {
			json.put("webcontent", webContent);
			json.put("usercontent", userContent);
			json.put("wordkeys", wordKeys);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return json;
	}
	public void fromJson(JSONObject json){
		if(json==null){
			initialize();
			return;
		}
		super.fromJson(json);		
		
		// One try covers all three reads, so any missing key resets all three to "": if only
		// wordkeys is absent, the web and user content already read are cleared too.
		try {
			webContent =json.getString("webcontent");
			userContent = json.getString("usercontent");
			wordKeys = json.getString("wordkeys");
		} catch (JSONException e) {
			webContent = "";
			userContent = "";
			wordKeys = "";
			e.printStackTrace();
		}	
		
	}
}
