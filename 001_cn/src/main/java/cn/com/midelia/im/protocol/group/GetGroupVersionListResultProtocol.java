/*
 * Reply carrying the group version list as an array of version entries under the key
 * groupversionlist. initialize installs a zero-length array, so a fresh object serializes to an
 * empty JSON array. fromJson replaces the array with one sized to the JSON array, or with an empty
 * one when the key is missing or is not an array.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupVersionListResultProtocol extends BaseProtocol {
	private GroupVersionProtocol[] groupVersionList;
	
	public GroupVersionProtocol[] getGroupVersionList() {
		return groupVersionList;
	}

	public void setGroupVersionList(GroupVersionProtocol[] groupVersionList) {
		this.groupVersionList = groupVersionList;
	}
	
	public GetGroupVersionListResultProtocol() {
		super();
		
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		
		groupVersionList = new GroupVersionProtocol[0];
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		JSONArray jsonArray = new JSONArray();
		
		for (int i = 0; i < groupVersionList.length; i++) {
			// Each slot is serialized without a check, so every position must hold an object;
			// arrays built by fromJson always do.
			jsonArray.put(groupVersionList[i].toJson());
		}
		
		try {
			json.put("groupversionlist", jsonArray);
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
		
		JSONArray jsonArray = null;
		
		try {
			jsonArray = json.getJSONArray("groupversionlist");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray != null) {
			groupVersionList = new GroupVersionProtocol[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				groupVersionList[i] = new GroupVersionProtocol();
				
				try {
					// A non-object element throws before parsing, which leaves that slot with the
					// defaults of its new object.
					groupVersionList[i].fromJson(jsonArray.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			groupVersionList = new GroupVersionProtocol[0];
		}
		
	}
}
