/*
 * Carries one text log entry tied to a group ID and converts it to and from JSON under the keys
 * "groupid" and "log", after the base protocol's own fields.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupLogProtocol extends BaseProtocol
{
	private int groupID;
	
	private String log;
	
	public int getGroupID()
	{
		return groupID;
	}

	public void setGroupID(int groupID)
	{
		this.groupID = groupID;
	}

	public String getLog()
	{
		return log;
	}

	public void setLog(String log)
	{
		this.log = log;
	}

	public GroupLogProtocol()
	{
		initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		groupID = 0;
		log = "";
	}

	@Override
	public JSONObject toJson()
	{
		JSONObject jobj = super.toJson();
		try
		{
			jobj.put("groupid", groupID);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			jobj.put("log", log);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jobj;
	}

	@Override
	public void fromJson(JSONObject jobj)
	{
		// A null object resets to group 0 and an empty log. Otherwise each missing or mistyped key
		// falls back to its own default, so a valid "log" still loads even when "groupid" fails.
		if(jobj == null)
		{
			initialize();
			return;
		}
		super.fromJson(jobj);
		try
		{
			groupID = jobj.getInt("groupid");
		}
		catch (JSONException e)
		{
			groupID = 0;
			e.printStackTrace();
		}
		try
		{
			log = jobj.getString("log");
		}
		catch (JSONException e)
		{
			log = "";
			e.printStackTrace();
		}
	}
}
