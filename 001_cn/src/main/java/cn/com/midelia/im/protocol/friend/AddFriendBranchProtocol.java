/*
 * Serializes a parent id, a group name and a position on top of BaseProtocol's fields. toJson
 * writes all three keys. fromJson reads each key inside its own try, so one bad value does not
 * stop the others from loading.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendBranchProtocol extends BaseProtocol {

	/**
	 * Starts at Integer.MIN_VALUE both here and in initialize, which sets it apart from the 0 that
	 * fromJson assigns when the key is absent or unreadable.
	 */
	private int parentid = Integer.MIN_VALUE;
	private String groupName;
	private int position;
	public int getParentid() {
		return parentid;
	}
	public void setParentid(int parentid) {
		this.parentid = parentid;
	}
	
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public AddFriendBranchProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.groupName = "";
		this.position = 0;
		this.parentid = Integer.MIN_VALUE;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("parentid", this.parentid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupname", this.groupName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("position", this.position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		if(json == null){
			this.initialize();
			return;
		}
		super.fromJson(json);
		try {
			// An absent parentid yields 0, not Integer.MIN_VALUE. For example, {"groupname":"A"}
			// gives parentid 0, groupName "A" and position 0, because the missing position throws
			// and its catch applies 0.
			if(json.has("parentid")){
				this.parentid = json.getInt("parentid");
			}
			else{
				this.parentid = 0;
			}
		} catch (JSONException e) {
			this.parentid = 0;
			e.printStackTrace();
		}
		try {
			this.groupName = json.getString("groupname");
		} catch (JSONException e) {
			this.groupName = "";
			e.printStackTrace();
		}
		try {
			this.position = json.getInt("position");
		} catch (JSONException e) {
			this.position = 0;
			e.printStackTrace();
		}
	}

}
