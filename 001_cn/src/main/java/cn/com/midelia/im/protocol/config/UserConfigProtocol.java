/*
 * Carries two integer settings, beaddGroupType and addFriendType, with the base protocol fields,
 * written to and read from "beaddgrouptype" and "addfriendtype". Both default to 0 on construction
 * and on fromJson(null). Each also falls back to 0 on its own when its key is missing or not an
 * int.
 */
package cn.com.midelia.im.protocol.config;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UserConfigProtocol extends BaseProtocol {

	private static final long serialVersionUID = 253772452672664413L;
	
	private int beaddGroupType; //允许被添加群的类型
	private int addFriendType; //允许被添加朋友的类型
	
	public int getBeaddGroupType() {
		return beaddGroupType;
	}
	public void setBeaddGroupType(int beaddGroupType) {
		this.beaddGroupType = beaddGroupType;
	}
	public int getAddFriendType() {
		return addFriendType;
	}
	public void setAddFriendType(int addFriendType) {
		this.addFriendType = addFriendType;
	}
	
	public UserConfigProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		beaddGroupType = 0;
		addFriendType = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("beaddgrouptype", beaddGroupType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("addfriendtype", addFriendType);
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
		
		// Each key is read in its own try block, so one bad value falls back to 0 without stopping
		// the other from loading.
		try {
			beaddGroupType = json.getInt("beaddgrouptype");
		} catch (JSONException e) {
			beaddGroupType = 0;
			e.printStackTrace();
		}
		try {
			addFriendType = json.getInt("addfriendtype");
		} catch (JSONException e) {
			addFriendType = 0;
			e.printStackTrace();
		}
	}
}
