/*
 * Reply listing member states for one group: the group ID plus an array of per-member state
 * objects, converted to and from JSON. initialize sets the array to zero length, so toJson can
 * iterate a fresh object. fromJson reads the ID and the array independently. A missing array key
 * yields an empty array, and an element that is not a JSON object keeps the defaults of its newly
 * built state object.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupUserListStaterResultProtocol extends BaseProtocol {
	private int groupID;
	private GroupUserStateProtocol[] groupUserStateList;
	
	public GroupUserStateProtocol[] getGroupUserStateList() {
		return groupUserStateList;
	}

	public void setGroupUserStateList(GroupUserStateProtocol[] groupUserStateList) {
		this.groupUserStateList = groupUserStateList;
	}
	
	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	
	public GetGroupUserListStaterResultProtocol() {
		super();
		
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		
		groupID = 0;
		groupUserStateList = new GroupUserStateProtocol[0];
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("groupid", groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray jsonarray = new JSONArray();
		for (int i = 0; i < groupUserStateList.length; i++) {
			// Each slot is serialized directly, so this needs an object in every position; arrays
			// built by fromJson and initialize always meet that.
			jsonarray.put(groupUserStateList[i].toJson());
		}
		try {
			json.put("groupuserstatelist", jsonarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	public void fromJson(JSONObject json) {
		// A null input resets to defaults, as in the sibling classes.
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
		
		JSONArray jsonarray = null;
		try {
			jsonarray = json.getJSONArray("groupuserstatelist");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The array's length follows the JSON array, so three entries give three slots, each
		// parsed by its own new object.
		if (jsonarray != null) {
			groupUserStateList = new GroupUserStateProtocol[jsonarray.length()];
			for (int i = 0; i < jsonarray.length(); i++) {
				groupUserStateList[i] = new GroupUserStateProtocol();
				
				try {
					groupUserStateList[i].fromJson(jsonarray.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			groupUserStateList = new GroupUserStateProtocol[0];
		}
	}
}
