/*
 * Carries a group's numeric id, name and number on top of the base protocol's fields. toJson adds
 * the keys groupid, groupname and groupnumber to the JSON the superclass builds, and fromJson
 * reads them back after the superclass has read its own part. initialize resets all three to 0 or
 * empty strings.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class SysCustomerServiceGroupProtocol extends BaseProtocol
{
	private int groupId;
	private String groupName;
	private String groupNumber;
	
	public int getGroupId()
	{
		return groupId;
	}
	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}
	public String getGroupName()
	{
		return groupName;
	}
	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}
	public String getGroupNumber()
	{
		return groupNumber;
	}
	public void setGroupNumber(String groupNumber)
	{
		this.groupNumber = groupNumber;
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		this.groupId = 0;
		this.groupName = "";
		this.groupNumber = "";
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		try
		{
			json.put("groupid", this.groupId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("groupname", this.groupName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			// groupnumber is written only when it is non-null, so a null number gives an object
			// without that key instead of a null entry.
			if(this.groupNumber != null)
				json.put("groupnumber", this.groupNumber);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}
	
	@Override
	public void fromJson(JSONObject json)
	{
		// A null input is not parsed; the object is reset through initialize instead.
		if(json == null)
		{
			this.initialize();
			return;
		}
		super.fromJson(json);
		try
		{
			this.groupId = json.getInt("groupid");
		}
		catch (JSONException e)
		{
			// A missing or non-numeric groupid yields 0, which a reader cannot tell apart from a
			// real id of 0.
			this.groupId = 0;
			e.printStackTrace();
		}
		try
		{
			this.groupName = json.getString("groupname");
		}
		catch (JSONException e)
		{
			this.groupName = "";
			e.printStackTrace();
		}
		try
		{
			// Unlike the other two keys, an absent groupnumber leaves the current value untouched,
			// so a reused object keeps the number from its previous message.
			if(json.has("groupnumber"))
				this.groupNumber = json.getString("groupnumber");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	
}
