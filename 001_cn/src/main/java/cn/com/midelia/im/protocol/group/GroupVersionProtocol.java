/*
 * Records a group's id, two version counters (one for the member list, one for the group info) and
 * a group number string, and maps them to "groupid", "groupinfoversion", "groupuserlistversion"
 * and "groupnumber". The number is optional in both directions. It is written only when non-null,
 * and when absent on input it is read as an empty string.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组件版本号协议
 */
public class GroupVersionProtocol extends BaseProtocol
{
	private int groupID;
	/**
	 * 群用户列表版本号
	 */
	private int groupUserListVersion;
	/**
	 * 群信息版本号
	 */
	private int groupInfoVersion;
	/**
	 * 群的公社号
	 */
	private String groupNumber;

	public int getGroupInfoVersion()
	{
		return groupInfoVersion;
	}

	public void setGroupInfoVersion(int groupInfoVersion)
	{
		this.groupInfoVersion = groupInfoVersion;
	}

	public int getGroupID()
	{
		return groupID;
	}

	public void setGroupID(int groupID)
	{
		this.groupID = groupID;
	}

	public int getGroupUserListVersion()
	{
		return groupUserListVersion;
	}

	public void setGroupUserListVersion(int groupUserListVersion)
	{
		this.groupUserListVersion = groupUserListVersion;
	}

	public String getGroupNumber()
	{
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber)
	{
		this.groupNumber = groupNumber;
	}

	public GroupVersionProtocol()
	{
		initialize();
	}

	/**
	 * 初始化协议
	 */
	public void initialize()
	{
		super.initialize();
		groupID = 0;
		groupInfoVersion = 0;
		groupUserListVersion = 0;
		groupNumber = "";
	}

	/**
	 * toJSON
	 */
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		try
		{
			json.put("groupid", groupID);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("groupinfoversion", groupInfoVersion);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("groupuserlistversion", groupUserListVersion);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			// A null number is left out of the output; since initialize() and fromJson both set a
			// string, it is null only after setGroupNumber(null).
			if (groupNumber != null)
			{
				json.put("groupnumber", groupNumber);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * fromJson
	 */
	public void fromJson(JSONObject json)
	{
		if(json == null)
		{
			initialize();
			return;
		}
		super.fromJson(json);
		try
		{
			// Each counter falls back to 0 when its key is missing or not numeric, so a 0 read
			// here cannot be told apart from a real version 0.
			groupID = json.getInt("groupid");
		}
		catch (JSONException e)
		{
			groupID = 0;
			e.printStackTrace();
		}
		try
		{
			groupInfoVersion = json.getInt("groupinfoversion");
		}
		catch (JSONException e)
		{
			groupInfoVersion = 0;
			e.printStackTrace();
		}
		try
		{
			groupUserListVersion = json.getInt("groupuserlistversion");
		}
		catch (JSONException e)
		{
			groupUserListVersion = 0;
			e.printStackTrace();
		}
		try
		{
			// has() treats a missing number as a normal case, giving an empty string without
			// printing a stack trace; the catch only handles a value that getString rejects.
			if (json.has("groupnumber"))
			{
				groupNumber = json.getString("groupnumber");
			}
			else
			{
				groupNumber = "";
			}
		}
		catch (JSONException e)
		{
			groupNumber = "";
			e.printStackTrace();
		}
	}

}
