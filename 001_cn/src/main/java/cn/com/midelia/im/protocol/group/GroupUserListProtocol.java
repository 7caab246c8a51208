/*
 * Carries one group's id and an array of member entries, serialized as "groupid" plus a
 * "groupusersprotocol" JSON array whose elements come from GroupUserProtocol.toJson. fromJson
 * mirrors this: parent fields first, then the id, then the array, building a fresh
 * GroupUserProtocol for every element. The list's id and each member's own "groupid" are stored
 * separately, and nothing here keeps them in step.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: GroupUserListProtocol
 * </p>
 * 
 */
public class GroupUserListProtocol extends BaseProtocol
{
	private int groupID;
	private GroupUserProtocol[] groupUsersProtocol;

	public int getGroupID()
	{
		return groupID;
	}

	public void setGroupID(int groupID)
	{
		this.groupID = groupID;
	}

	public GroupUserProtocol[] getGroupUsersProtocol()
	{
		return groupUsersProtocol;
	}

	public void setGroupUsersProtocol(GroupUserProtocol[] groupUsersProtocol)
	{
		this.groupUsersProtocol = groupUsersProtocol;
	}

	public GroupUserListProtocol()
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
		// Starting empty lets toJson's loop run zero times on a new object.
		groupUsersProtocol = new GroupUserProtocol[0];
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
		JSONArray array = new JSONArray();
		for (int i = 0; i < groupUsersProtocol.length; i++)
		{
			array.put(groupUsersProtocol[i].toJson());
		}
		try
		{
			json.put("groupusersprotocol", array);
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
			groupID = json.getInt("groupid");
		}
		catch (JSONException e)
		{
			groupID = 0;
			e.printStackTrace();
		}
		JSONArray array = null;
		try
		{
			// A missing or non-array value makes getJSONArray throw; array stays null and the
			// member list becomes empty below.
			array = json.getJSONArray("groupusersprotocol");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (array != null)
		{
			groupUsersProtocol = new GroupUserProtocol[array.length()];
			for (int i = 0; i < array.length(); i++)
			{
				// The member is created before parsing, so a non-object element, such as a number
				// at index 2, still leaves a default member at that index rather than null.
				groupUsersProtocol[i] = new GroupUserProtocol();
				try
				{
					groupUsersProtocol[i].fromJson(array.getJSONObject(i));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			groupUsersProtocol = new GroupUserProtocol[0];
		}
	}
}
