/*
 * Pairs a group ID with an md5Url string and converts the pair to and from JSON under the keys
 * groupid and md5url. When a key is missing, fromJson falls back to 0 or an empty string, matching
 * what initialize sets.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupCustomFaceUrlProtocol extends BaseProtocol {
	private int groupID;
	private String md5Url;
	
	public int getGroupID() {
		return groupID;
	}
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	//protocol send id
	public int getSendID() {
		return sendID;
	}
	/**
	 * sendID is not declared in this class, so it is inherited from the base type; this class's
	 * own initialize, toJson and fromJson never set or write it.
	 */
	public void setSendID(int sendID) {
		this.sendID = sendID;
	}
	public String getMd5Url() {
		return md5Url;
	}
	public void setMd5Url(String md5Url) {
		this.md5Url = md5Url;
	}
	
	public GroupCustomFaceUrlProtocol() {
		super();
		
		initialize();
	}
	public void initialize() {
		super.initialize();
		this.groupID = 0;
		this.md5Url = "";
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("groupid", groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("md5url", md5Url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			
			return;
		}
		
		super.fromJson(json);
		try {
			groupID = json.getInt("groupid");
		} catch (JSONException e) {
			groupID = 0;
			e.printStackTrace();
		}
		try {
			md5Url = json.getString("md5url");
		} catch (JSONException e) {
			md5Url = "";
			e.printStackTrace();
		}
	}
}
