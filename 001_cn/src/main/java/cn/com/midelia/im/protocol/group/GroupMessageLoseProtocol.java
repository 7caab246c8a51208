/*
 * Carries only a group ID on top of the base protocol fields, written to and read from JSON under
 * "groupid".
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMessageLoseProtocol extends BaseProtocol {
	private static final long serialVersionUID = 4992977211360778900L;
	
	private int groupID;

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	/**
	 * This class declares no constructor that calls initialize, so groupID starts at Java's
	 * default 0 until initialize or fromJson sets it.
	 */
	@Override
	public void initialize() {
		super.initialize();
		this.groupID = 0;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jobj = super.toJson();
		try
		{
			jobj.put("groupid", groupID);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jobj;
	}

	@Override
	public void fromJson(JSONObject jobj) {
		if(jobj == null)
		{
			initialize();
			return;
		}
		super.fromJson(jobj);
		
		try
		{
			groupID = jobj.getInt("groupid");
		} catch (JSONException e)
		{
			groupID = 0;
			e.printStackTrace();
		}
	}

}
