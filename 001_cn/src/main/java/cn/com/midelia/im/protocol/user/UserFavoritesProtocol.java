/*
 * Holds one favorites string beyond the BaseProtocol fields and writes it to and reads it from
 * JSON under the key favoritescontent; initialize, run by the constructor, sets it to "".
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFavoritesProtocol extends BaseProtocol{
	private String favoritesContent;
	public String getFavoritesContent() {
		return favoritesContent;
	}

	public void setFavoritesContent(String favoritesContent) {
		this.favoritesContent = favoritesContent;
	}

	public UserFavoritesProtocol() {
		initialize();
	}
	
	public void initialize(){
		super.initialize();
		favoritesContent = "";
	}
	public JSONObject toJson(){
		JSONObject json = super.toJson();		 
		try {
			json.put("favoritescontent", favoritesContent);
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
		
		// getString throws when the key is absent, so a message without favoritescontent yields ""
		// and a printed stack trace.
		try {
			favoritesContent =json.getString("favoritescontent");
		} catch (JSONException e) {
			favoritesContent = "";			
			e.printStackTrace();
		}
	}
}
