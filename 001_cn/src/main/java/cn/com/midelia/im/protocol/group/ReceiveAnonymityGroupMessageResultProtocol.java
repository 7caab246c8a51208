/*
 * Reports the result of receiving a message in an anonymous group: the group id, an error id, an
 * operation id, and chat-log visibility settings (a public flag, two levels, a default text and a
 * picture MD5 string). toJson writes all eight fields; fromJson reads them back, one try block per
 * key. Only groupId resets to 0 when its key fails. Every other field keeps its prior value, so a
 * partial payload merges into the existing state. No constructor is declared here, so unlike its
 * sibling classes this class never calls initialize() itself.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收匿名群消息的结果
 * 
 */
public class ReceiveAnonymityGroupMessageResultProtocol extends BaseProtocol
{
    /**
     * Java serialization compares this value on deserialization, so changing it makes instances
     * written with the old value fail to load.
     */
    private static final long serialVersionUID = 6963459937489918535L;
    
    /**
     * 匿名群id
     */
    private int groupId;
    
    /**
     * 错误id
     */
    private int errorId;
    
    /**
     * 操作id
     */
    private int operate;
    
    /**
     * 是否为公开聊天记录
     */
    private boolean chatLogsPublic;
    
    /**
     * 公开聊天记录权限
     */
    private int chatLogsPublicLevel;
    
    /**
     * 默认“可见”文字
     */
    private String chatLogsDefaultViewStr;
    
    /**
     * 默认“可见”图片
     */
    private String chatLogsDefaultViewPicMd5Code;
    
    /**
     * “聊天记录可见”的权限设置
     */
    private int chatLogsViewLevel;
    
	/**
	 * @return the groupId
	 */
	public int getGroupId() {
		return groupId;
	}
	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	/**
	 * @return the errorId
	 */
	public int getErrorId() {
		return errorId;
	}
	/**
	 * @param errorId the errorId to set
	 */
	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}
	/**
	 * @return the operate
	 */
	public int getOperate() {
		return operate;
	}
	/**
	 * @param operate the operate to set
	 */
	public void setOperate(int operate) {
		this.operate = operate;
	}
	/**
	 * @return the chatLogsPublic
	 */
	public boolean isChatLogsPublic() {
		return chatLogsPublic;
	}
	/**
	 * @param chatLogsPublic the chatLogsPublic to set
	 */
	public void setChatLogsPublic(boolean chatLogsPublic) {
		this.chatLogsPublic = chatLogsPublic;
	}
	/**
	 * @return the chatLogsPublicLevel
	 */
	public int getChatLogsPublicLevel() {
		return chatLogsPublicLevel;
	}
	/**
	 * @param chatLogsPublicLevel the chatLogsPublicLevel to set
	 */
	public void setChatLogsPublicLevel(int chatLogsPublicLevel) {
		this.chatLogsPublicLevel = chatLogsPublicLevel;
	}
	/**
	 * @return the chatLogsDefaultViewStr
	 */
	public String getChatLogsDefaultViewStr() {
		return chatLogsDefaultViewStr;
	}
	/**
	 * @param chatLogsDefaultViewStr the chatLogsDefaultViewStr to set
	 */
	public void setChatLogsDefaultViewStr(String chatLogsDefaultViewStr) {
		this.chatLogsDefaultViewStr = chatLogsDefaultViewStr;
	}
	/**
	 * @return the chatLogsDefaultViewPicMd5Code
	 */
	public String getChatLogsDefaultViewPicMd5Code() {
		return chatLogsDefaultViewPicMd5Code;
	}
	/**
	 * @param chatLogsDefaultViewPicMd5Code the chatLogsDefaultViewPicMd5Code to set
	 */
	public void setChatLogsDefaultViewPicMd5Code(
			String chatLogsDefaultViewPicMd5Code) {
		this.chatLogsDefaultViewPicMd5Code = chatLogsDefaultViewPicMd5Code;
	}
	/**
	 * @return the chatLogsViewLevel
	 */
	public int getChatLogsViewLevel() {
		return chatLogsViewLevel;
	}
	/**
	 * @param chatLogsViewLevel the chatLogsViewLevel to set
	 */
	public void setChatLogsViewLevel(int chatLogsViewLevel) {
		this.chatLogsViewLevel = chatLogsViewLevel;
	}
    
	/**
	 * 初始化协议
	 */
	public void initialize()
	{
		// These are the values a fresh read should start from, because fromJson below leaves most
		// fields untouched when their keys are missing.
		super.initialize();
		groupId = 0;
		errorId = 0;
		operate = 0;
		chatLogsPublic = false;
		chatLogsPublicLevel = 0;
		chatLogsDefaultViewStr = "";
		chatLogsDefaultViewPicMd5Code = "";
		chatLogsViewLevel = 0;
	}
	/**
	 * toJSON
	 */
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		
		try
		{
			// No field here is optional on output: each of the eight keys is put on every call, in
			// the same order fromJson reads them.
			json.put("groupid", groupId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("errorid", errorId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("operate", operate);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("chatlogspublic", chatLogsPublic);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			json.put("chatlogspubliclevel", chatLogsPublicLevel);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			json.put("chatlogsdefaultviewstr", chatLogsDefaultViewStr);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			json.put("chatlogsdefaultviewpicmd5code", chatLogsDefaultViewPicMd5Code);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			json.put("chatlogsviewlevel", chatLogsViewLevel);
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
		// Null input is the only case that clears every field of this class; a non-null object
		// with keys missing clears only groupId.
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		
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
			// On failure, errorId keeps its previous value: an errorId of 3 from an earlier read
			// survives a payload without "errorid". The same holds for every field below.
			errorId = json.getInt("errorid");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			operate = json.getInt("operate");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// getBoolean takes a JSON boolean or the strings "true"/"false" in any case; any other
			// value leaves the flag unchanged.
			chatLogsPublic = json.getBoolean("chatlogspublic");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			chatLogsPublicLevel = json.getInt("chatlogspubliclevel");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			chatLogsDefaultViewStr = json.getString("chatlogsdefaultviewstr");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			// The MD5 string is stored and sent as given; this class neither computes nor checks
			// it.
			chatLogsDefaultViewPicMd5Code = json.getString("chatlogsdefaultviewpicmd5code");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		try
		{
			chatLogsViewLevel = json.getInt("chatlogsviewlevel");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
