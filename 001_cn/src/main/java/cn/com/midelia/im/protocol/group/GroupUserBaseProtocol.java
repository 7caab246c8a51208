/*
 * Adds a group id and an admin flag to the user fields inherited from UserBaseProtocol, writing
 * them as "groupid" and "admin" after the parent's fields and reading them back the same way. Each
 * field is parsed in its own try block, so one missing or malformed key resets only that field to
 * its default.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.user.UserBaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群成员基础信息协议
 */
public class GroupUserBaseProtocol extends UserBaseProtocol
{
	// 群id
	private int groupID;
	// 是否为管理员
	private boolean admin;

	public int getGroupID()
	{
		return groupID;
	}

	public void setGroupID(int groupID)
	{
		this.groupID = groupID;
	}

	public boolean isAdmin()
	{
		return admin;
	}

	public void setAdmin(boolean admin)
	{
		this.admin = admin;
	}

	public GroupUserBaseProtocol()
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
		admin = false;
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
			json.put("admin", admin);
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
		// A null object resets every field, inherited ones included, through initialize().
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
			admin = json.getBoolean("admin");
		}
		catch (JSONException e)
		{
			admin = false;
			e.printStackTrace();
		}
	}

}
