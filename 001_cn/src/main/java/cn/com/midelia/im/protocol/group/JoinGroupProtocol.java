/*
 * Describes a request to join a group: the applicant's id, login name and nickname, the target
 * group's id, name and number, and an application message. toJson writes each field under its
 * lowercase key and adds "groupnumber" only when it is non-null. fromJson reads the same keys back
 * after the parent's fields. Every key is parsed in a separate try block, so a bad value costs
 * only that field, which resets to 0 or an empty string, and the rest of the request still loads.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请加入群
 */
public class JoinGroupProtocol extends BaseProtocol
{
	/**
	 * 申请加群人ID
	 */
	private int userID;

	/**
	 * 申请用户登陆名
	 */
	private String loginName;

	/**
	 * 申请用户昵称
	 */
	private String nickName;

	/**
	 * 申请加入的群号
	 */
	private int groupID;

	/**
	 * 申请加入的群名称
	 */
	private String groupName;

	/**
	 * 群公社号
	 */
	private String groupNumber;
	/**
	 * 申请信息
	 */
	private String message;

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public int getUserID()
	{
		return userID;
	}

	public void setUserID(int userID)
	{
		this.userID = userID;
	}

	public int getGroupID()
	{
		return groupID;
	}

	public void setGroupID(int groupID)
	{
		this.groupID = groupID;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getNickName()
	{
		return nickName;
	}

	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public String getGroupNumber()
	{
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber)
	{
		this.groupNumber = groupNumber;
	}

	public JoinGroupProtocol()
	{
		// initialize() makes every string field an empty string rather than null, so a fresh
		// request serializes every key; org.json's put drops a key whose value is null.
		initialize();
	}

	/**
	 * 初始化协议
	 */
	public void initialize()
	{
		super.initialize();
		userID = 0;
		loginName = "";
		nickName = "";
		groupID = 0;
		groupName = "";
		groupNumber = "";
		message = "";
	}

	/**
	 * toJSON
	 */
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		try
		{
			json.put("userid", userID);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("loginname", loginName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("nickname", nickName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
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
			json.put("groupname", groupName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("message", message);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Only the group number is null-checked here, and it is also the one key that fromJson
		// treats as optional.
		if (groupNumber != null)
		{
			try
			{
				json.put("groupnumber", groupNumber);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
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
			// org.json's getInt also accepts a numeric string such as "42"; anything else throws,
			// and the id falls back to 0.
			userID = json.getInt("userid");
		}
		catch (JSONException e)
		{
			userID = 0;
			e.printStackTrace();
		}
		try
		{
			loginName = json.getString("loginname");
		}
		catch (JSONException e)
		{
			loginName = "";
			e.printStackTrace();
		}
		try
		{
			nickName = json.getString("nickname");
		}
		catch (JSONException e)
		{
			nickName = "";
			e.printStackTrace();
		}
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
			groupName = json.getString("groupname");
		}
		catch (JSONException e)
		{
			groupName = "";
			e.printStackTrace();
		}
		try
		{
			message = json.getString("message");
		}
		catch (JSONException e)
		{
			message = "";
			e.printStackTrace();
		}
		try
		{
			// Unlike the other strings, a missing number is expected, so has() routes it to an
			// empty string without printing a trace.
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
