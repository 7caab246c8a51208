/*
 * Carries the answer to a join request: the receiver and the sender (id and name each), the
 * group's id, number, name and introduction, whether the request was agreed, and a refusal reason.
 * toJson and fromJson map these fields to lowercase keys in the same order, each in its own try
 * block, and a failed read resets only that field. The group number behaves differently from the
 * rest. It is written only when non-null, and on input it changes only when its key is present.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请加入群, 审核结果
 * 
 */
public class JoinGroupResultProtocol extends BaseProtocol
{
	/**
	 * 接收用户Id
	 */
	private int receiveUserId;
	/**
	 * 接收用户名称
	 */
	private String receiveUserName;
	/**
	 * 发送用户id
	 */
	private int sendUserId;
	/**
	 * 发送用户名字
	 */
	private String sendUserName;
	/**
	 * 团队ID
	 */
	private int groupId;
	/**
	 * 公社号
	 */
	private String groupNumber;
	/**
	 * 团队名字
	 */
	private String groupName;
	/**
	 * 团队介绍
	 */
	private String teamIntro;
	/**
	 * 是否同意
	 */
	private boolean agree;
	/**
	 * 拒绝理由
	 */
	private String refuseReason;

	public int getReceiveUserId()
	{
		return receiveUserId;
	}

	public void setReceiveUserId(int receiveUserId)
	{
		this.receiveUserId = receiveUserId;
	}

	public String getReceiveUserName()
	{
		return receiveUserName;
	}

	public void setReceiveUserName(String receiveUserName)
	{
		this.receiveUserName = receiveUserName;
	}

	public int getSendUserId()
	{
		return sendUserId;
	}

	public void setSendUserId(int sendUserId)
	{
		this.sendUserId = sendUserId;
	}

	public String getSendUserName()
	{
		return sendUserName;
	}

	public void setSendUserName(String sendUserName)
	{
		this.sendUserName = sendUserName;
	}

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

	public String getTeamIntro()
	{
		return teamIntro;
	}

	public void setTeamIntro(String teamIntro)
	{
		this.teamIntro = teamIntro;
	}

	public boolean isAgree()
	{
		return agree;
	}

	public void setAgree(boolean agree)
	{
		this.agree = agree;
	}

	public String getRefuseReason()
	{
		return refuseReason;
	}

	public void setRefuseReason(String refuseReason)
	{
		this.refuseReason = refuseReason;
	}

	public String getGroupNumber()
	{
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber)
	{
		this.groupNumber = groupNumber;
	}

	/**
	 * The constructor's initialize() call gives every string an empty value and sets agree to
	 * false, so an unfilled result serializes with those defaults.
	 */
	public JoinGroupResultProtocol()
	{
		initialize();
	}

	/**
	 * 初始化协议
	 */
	public void initialize()
	{
		super.initialize();
		receiveUserId = 0;
		receiveUserName = "";
		sendUserId = 0;
		sendUserName = "";
		groupId = 0;
		groupName = "";
		teamIntro = "";
		agree = false;
		refuseReason = "";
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
			// Each key is the lowercase field name, and fromJson must use the same spelling for a
			// round trip to restore the value.
			json.put("receiveuserid", receiveUserId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("receiveusername", receiveUserName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			json.put("senduserid", sendUserId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			json.put("sendusername", sendUserName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			json.put("groupid", groupId);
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
			json.put("teamintro", teamIntro);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			// This is written as a JSON boolean. On input, getBoolean also accepts the strings
			// "true" and "false" in any case, and any other value resets agree to false.
			json.put("agree", agree);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			json.put("refusereason", refuseReason);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			// A null group number is skipped rather than written, so the key is absent from the
			// output.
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
		// Parent fields load first. Each field below then overwrites only its own value and falls
		// back to its default on failure, so a missing "teamintro" leaves the intro empty while
		// the other fields still load.
		super.fromJson(json);
		try
		{
			receiveUserId = json.getInt("receiveuserid");
		}
		catch (JSONException e)
		{
			receiveUserId = 0;
			e.printStackTrace();
		}

		try
		{
			receiveUserName = json.getString("receiveusername");
		}
		catch (JSONException e)
		{
			receiveUserName = "";
			e.printStackTrace();
		}

		try
		{
			sendUserId = json.getInt("senduserid");
		}
		catch (JSONException e)
		{
			sendUserId = 0;
			e.printStackTrace();
		}

		try
		{
			sendUserName = json.getString("sendusername");
		}
		catch (JSONException e)
		{
			sendUserName = "";
			e.printStackTrace();
		}

		try
		{
			groupId = json.getInt("groupid");
		}
		catch (JSONException e)
		{
			groupId = 0;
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
			teamIntro = json.getString("teamintro");
		}
		catch (JSONException e)
		{
			teamIntro = "";
			e.printStackTrace();
		}

		try
		{
			agree = json.getBoolean("agree");
		}
		catch (JSONException e)
		{
			agree = false;
			e.printStackTrace();
		}

		try
		{
			refuseReason = json.getString("refusereason");
		}
		catch (JSONException e)
		{
			refuseReason = "";
			e.printStackTrace();
		}

		try
		{
			// Without the key, the current groupNumber is kept: on a new object that is an empty
			// string, but on a reused object it is whatever the last read or setter left.
			if (json.has("groupnumber"))
			{
				groupNumber = json.getString("groupnumber");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
