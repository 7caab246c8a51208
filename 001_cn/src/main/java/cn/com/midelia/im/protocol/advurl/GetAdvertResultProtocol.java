/*
 * Holds an ad-configuration response: a list of ChatCharactersAdvertProtocol entries plus six
 * ConfigurationURLProtocol slots, each mapped to its own lowercase JSON key. The constructor runs
 * initialize, which allocates an empty list and a new object for every slot, because fromJson
 * fills the slots in place. toJson writes the list only when non-empty and each slot only when
 * non-null; fromJson reads each key independently and, when one is absent or malformed, resets
 * that part to defaults instead of keeping earlier data.
 */
package cn.com.midelia.im.protocol.advurl;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.configuration.ConfigurationURLProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetAdvertResultProtocol.java
 */

public class GetAdvertResultProtocol extends BaseProtocol {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -7513219661219358665L;
	/**
	 * 聊天人物广告列表
	 */
	private ChatCharactersAdvertProtocol[] chatCharactersAdvertList;
	
	/**
	 * 客户端广告url
	 */
	private ConfigurationURLProtocol chatadvertisingAdverUrl;
	public ConfigurationURLProtocol getChatadvertisingAdverUrl() {
		return chatadvertisingAdverUrl;
	}
	public void setChatadvertisingAdverUrl(
			ConfigurationURLProtocol chatadvertisingAdverUrl) {
		this.chatadvertisingAdverUrl = chatadvertisingAdverUrl;
	}
	/**
	 * 实时聊天广告
	 */
	private ConfigurationURLProtocol maintisingAdverUrl;
	public ConfigurationURLProtocol getMaintisingAdverUrl() {
		return maintisingAdverUrl;
	}
	public void setMaintisingAdverUrl(ConfigurationURLProtocol maintisingAdverUrl) {
		this.maintisingAdverUrl = maintisingAdverUrl;
	}
	/**
	 * 登陆界面广告
	 */
	private ConfigurationURLProtocol logintisingAdverUrl;
	public ConfigurationURLProtocol getLogintisingAdverUrl() {
		return logintisingAdverUrl;
	}
	public void setLogintisingAdverUrl(ConfigurationURLProtocol logintisingAdverUrl) {
		this.logintisingAdverUrl = logintisingAdverUrl;
	}
	
	public ChatCharactersAdvertProtocol[] getChatCharactersAdvertList() {
		return chatCharactersAdvertList;
	}
	public void setChatCharactersAdvertList(
			ChatCharactersAdvertProtocol[] chatCharactersAdvertList) {
		this.chatCharactersAdvertList = chatCharactersAdvertList;
	}
	/**
	 * 
	 * [设备等级及广告地址]
	 */
	private ConfigurationURLProtocol miniAdverUrl;
	public ConfigurationURLProtocol getMiniAdverUrl() {
		return miniAdverUrl;
	}
	public void setMiniAdverUrl(ConfigurationURLProtocol miniAdverUrl) {
		this.miniAdverUrl = miniAdverUrl;
	}
	public GetAdvertResultProtocol() {
		this.initialize();
	}
	
	private ConfigurationURLProtocol voiceAdverUrl;
	

	public ConfigurationURLProtocol getVoiceAdverUrl() {
		return voiceAdverUrl;
	}
	public void setVoiceAdverUrl(ConfigurationURLProtocol voiceAdverUrl) {
		this.voiceAdverUrl = voiceAdverUrl;
	}
	//视频广告
	private ConfigurationURLProtocol videoAdverUrl;
	public ConfigurationURLProtocol getVideoAdverUrl() {
		return videoAdverUrl;
	}
	public void setVideoAdverUrl(ConfigurationURLProtocol videoAdverUrl) {
		this.videoAdverUrl = videoAdverUrl;
	}
	/**
	 * initialize allocates fresh slot objects, whereas fromJson resets the existing ones in place;
	 * a slot reference taken from a getter before initialize no longer belongs to this instance
	 * afterwards.
	 */
	public void initialize() {
		super.initialize();
		this.chatCharactersAdvertList = new ChatCharactersAdvertProtocol[0];
		this.chatadvertisingAdverUrl = new ConfigurationURLProtocol();
		this.maintisingAdverUrl = new ConfigurationURLProtocol();
		this.logintisingAdverUrl = new ConfigurationURLProtocol();
		this.miniAdverUrl=new ConfigurationURLProtocol();
		this.voiceAdverUrl=new ConfigurationURLProtocol();
		this.videoAdverUrl = new ConfigurationURLProtocol();
	}

	public JSONObject toJson() {
		JSONObject js = super.toJson();
		
		JSONArray  jsonArray = new JSONArray();
		for (int i = 0; i < this.chatCharactersAdvertList.length; i++) {
			jsonArray.put(this.chatCharactersAdvertList[i].toJson());
		}
		
		try {
			// An empty list is left out instead of written as []; fromJson turns the missing key
			// back into an empty list, so a round trip of zero entries still gives length 0.
			if (this.chatCharactersAdvertList.length > 0) {
				js.put("chatcharactersadvertlist", jsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			// A slot is only left out of the output when a setter stored null in it.
			if (this.chatadvertisingAdverUrl != null) {
				js.put("chatadvertisingadverurl", this.chatadvertisingAdverUrl.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (this.maintisingAdverUrl != null) {
				js.put("maintisingadverurl", this.maintisingAdverUrl.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (this.logintisingAdverUrl != null) {
				js.put("logintisingadverurl", this.logintisingAdverUrl.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (this.miniAdverUrl != null) {
				js.put("miniadverurl", this.miniAdverUrl.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (this.voiceAdverUrl != null) {
				js.put("voiceadverurl", this.voiceAdverUrl.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			if (this.videoAdverUrl != null) {
				js.put("videoadverurl", this.videoAdverUrl.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return js;
	}
	
	public void fromJson(JSONObject jse) {
		// Null input returns without touching anything, unlike the absent-key cases below, which
		// reset to defaults.
		if (jse == null) {
			return;
		}
		super.fromJson(jse);
		
		// Any exception, whether the key is missing or one element is not an object, replaces the
		// whole list with an empty one: with three entries and a bad third, the result has length
		// 0, not 2.
		try {
			JSONArray jsonArry = jse.getJSONArray("chatcharactersadvertlist");
			this.chatCharactersAdvertList = new ChatCharactersAdvertProtocol[jsonArry.length()];
			for (int i = 0; i < jsonArry.length(); i++) {
				this.chatCharactersAdvertList[i] = new ChatCharactersAdvertProtocol();
				this.chatCharactersAdvertList[i].fromJson(jsonArry.getJSONObject(i));
			}
		} catch (JSONException e) {
			this.chatCharactersAdvertList = new ChatCharactersAdvertProtocol[0];
			e.printStackTrace();
		}
		
		// has() separates an absent key, reset in the else branch, from a value that is not an
		// object, reset in the catch; either way the slot keeps nothing from an earlier message.
		// These in-place calls need each slot non-null, which initialize ensures unless a setter
		// stored null.
		if(jse.has("chatadvertisingadverurl")){
			try {
				this.chatadvertisingAdverUrl.fromJson(jse.getJSONObject("chatadvertisingadverurl"));
			} catch (JSONException e) {
				this.chatadvertisingAdverUrl.initialize();
				e.printStackTrace();
			}
		}else{
			
			this.chatadvertisingAdverUrl.initialize();
		}
		if(jse.has("maintisingadverurl")){
			try {
				this.maintisingAdverUrl.fromJson(jse.getJSONObject("maintisingadverurl"));
			} catch (JSONException e) {
				this.maintisingAdverUrl.initialize();
				e.printStackTrace();
			}
		}else{
			
			this.maintisingAdverUrl.initialize();
		}
		if(jse.has("logintisingadverurl")){
			try {
				this.logintisingAdverUrl.fromJson(jse.getJSONObject("logintisingadverurl"));
			} catch (JSONException e) {
				this.logintisingAdverUrl.initialize();
				e.printStackTrace();
			}
		}else{
			this.logintisingAdverUrl.initialize();
			
		}
		if(jse.has("miniadverurl")){
			try {
				this.miniAdverUrl.fromJson(jse.getJSONObject("miniadverurl"));
			} catch (JSONException e) {
				this.miniAdverUrl.initialize();
				e.printStackTrace();
			}
		}else{
			this.miniAdverUrl.initialize();
			
		}
		
		// Voice and video wrap the has() test in a single try instead of a try inside one branch;
		// the outcome is the same reset on an absent or malformed value.
		try{
			if(jse.has("voiceadverurl")){
				this.voiceAdverUrl.fromJson(jse.getJSONObject("voiceadverurl"));
			}else{
				this.voiceAdverUrl.initialize();
			}
		}catch(JSONException e){
			this.voiceAdverUrl.initialize();
			e.printStackTrace();
		}
		try{
			if(jse.has("videoadverurl")){
				this.videoAdverUrl.fromJson(jse.getJSONObject("videoadverurl"));
			}else{
				this.videoAdverUrl.initialize();
			}
		}catch(JSONException e){
			this.videoAdverUrl.initialize();
			e.printStackTrace();
		}
	}
}
