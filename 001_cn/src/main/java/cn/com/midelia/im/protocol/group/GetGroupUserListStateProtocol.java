/*
 * Request for the member states of one group, identified by a single ID sent under the key
 * groupid. A null input and an unreadable groupid both leave the ID at 0, the same value
 * initialize sets.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupUserListStateProtocol extends BaseProtocol {
	public int groupID;
	
	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	
	public GetGroupUserListStateProtocol() {
		super();
		
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		
		groupID = 0;
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("groupid", groupID);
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
	}
}
