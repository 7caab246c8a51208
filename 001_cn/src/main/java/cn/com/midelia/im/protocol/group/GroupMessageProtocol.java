/*
 * Represents one group chat message and moves it to and from JSON: group and message IDs, text
 * content, font settings, send time, sender name and format flags. initialize resets the values
 * and reuses any existing FontProtocol, which toJson writes as a nested object and fromJson
 * refills in place. Each JSON key is handled in its own try block, so a bad key is printed and
 * defaulted without stopping the others.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.FontProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMessageProtocol extends BaseProtocol {
	
	private int groupID;
	
	private int messageId;
	
	private String content;
	
	private FontProtocol fontProtocol;
	
	private String sendTime;
	
	private String sendName;
	
	private boolean customImage;
	
	private int contentFormat=0;
	
	private int leavWord=0;
	
	/**
	 * sendError is local state only: toJson never writes it, fromJson never reads it and
	 * initialize does not reset it.
	 */
	private boolean sendError=false;
	
	public int getLeavWord()
	{
		return leavWord;
	}

	public void setLeavWord(int leavWord)
	{
		this.leavWord = leavWord;
	}

	public int getContentFormat()
	{
		return contentFormat;
	}

	public void setContentFormat(int contentFormat)
	{
		this.contentFormat = contentFormat;
	}

	public String getSendTime()
	{
		return sendTime;
	}

	public void setSendTime(String sendTime)
	{
		this.sendTime = sendTime;
	}

	public boolean isCustomImage() {
		return customImage;
	}

	public void setCustomImage(boolean customImage) {
		this.customImage = customImage;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public FontProtocol getFontProtocol() {
		// The font is created on demand, so callers always get an object, even after
		// setFontProtocol(null).
		if(fontProtocol == null)
		{
			fontProtocol = new FontProtocol();
		}
		return fontProtocol;
	}

	public void setFontProtocol(FontProtocol fontProtocol) {
		this.fontProtocol = fontProtocol;
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public boolean isSendError()
	{
		return sendError;
	}

	public void setSendError(boolean sendError)
	{
		this.sendError = sendError;
	}

	public GroupMessageProtocol()
	{
		initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		groupID = 0;
		messageId = 0;
		content = "";
		// Reusing the existing font object keeps references held by callers valid across a reset;
		// only the first call, from the constructor, creates it.
		if(fontProtocol == null)
		{
			fontProtocol = new FontProtocol();
		}
		else
		{
			fontProtocol.initialize();
		}
		sendTime = "";
		sendName = "";
		customImage = false;
		contentFormat=0;
		leavWord=0;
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
			jobj.put("messageid", messageId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("content", content);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// The font is nested as its own JSON object under "fontprotocol".
			jobj.put("fontprotocol", fontProtocol.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			jobj.put("sendtime", sendTime);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			jobj.put("sendname", sendName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			jobj.put("customimage", customImage);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			jobj.put("contentformat", contentFormat);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			jobj.put("leavword", leavWord);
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
		// A null object resets the message, font included, to its defaults.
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
			// When "messageid" is absent nothing is assigned, so messageId keeps its earlier value
			// instead of dropping to 0. Only a present but non-integer value resets it.
			if(jobj.has("messageid"))
			{
				messageId = jobj.getInt("messageid");
			}
		} catch (JSONException e)
		{
			messageId = 0;
			e.printStackTrace();
		}
		try
		{
			content = jobj.getString("content");
		}
		catch (JSONException e)
		{
			content = "";
			e.printStackTrace();
		}
		try
		{
			// getJSONObject throws for a missing or non-object key, and the catch then resets the
			// font to its defaults. Otherwise the existing font object is filled in place.
			fontProtocol.fromJson(jobj.getJSONObject("fontprotocol"));
		}
		catch (JSONException e)
		{
			fontProtocol.initialize();
			e.printStackTrace();
		}
		try
		{
			 sendTime = jobj.getString("sendtime");
		}
		catch (JSONException e)
		{
			sendTime = "";
			e.printStackTrace();
		}
		
		try
		{
			sendName = jobj.getString("sendname");
		}
		catch (JSONException e)
		{
			sendName = "";
			e.printStackTrace();
		}

		try
		{
			customImage = jobj.getBoolean("customimage");
		}
		catch (JSONException e)
		{
			customImage = false;
			e.printStackTrace();
		}
		try
		{
			contentFormat = jobj.getInt("contentformat");
		}
		catch (JSONException e)
		{
			contentFormat = 0;
			e.printStackTrace();
		}
		try
		{
			// An absent key gives 0 here, unlike "messageid" above, and a non-integer value also
			// gives 0.
			if(jobj.has("leavword")){
				leavWord = jobj.getInt("leavword");
			}else 
				leavWord = 0;
			
		}
		catch (JSONException e)
		{
			leavWord = 0;
			e.printStackTrace();
		}
	}

}
