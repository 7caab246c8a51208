/*
 * Extends the inherited user fields with the group a member belongs to and a numeric member level,
 * serialized as "groupid" and "level". Missing or malformed keys fall back to zero, field by
 * field.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.user.UserProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: GroupUserProtocol
 * </p>
 * 
 */
public class GroupUserProtocol extends UserProtocol
{
	private int groupID;

	/**
	 * 成员级别
	 */
	private int level = 1;

	public int getGroupID()
	{
		return groupID;
	}

	public void setGroupID(int groupID)
	{
		this.groupID = groupID;
	}

	/**
	 * @return the level
	 */
	public int getLevel()
	{
		return level;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level)
	{
		this.level = level;
	}

	public GroupUserProtocol()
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
		level = 0;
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
			json.put("level", level);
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
		try
		{
			level = json.getInt("level");
		}
		catch (JSONException e)
		{
			level = 0;
			e.printStackTrace();
		}
	}

}
