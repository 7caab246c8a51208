/*
 * Holds one chat message and converts it to and from JSON under lowercase keys. initialize sets
 * each wire field to an empty string, false or zero and resets the font in place. fromJson reads
 * each key back and falls back to those same defaults when a key is missing or has the wrong type.
 * sendError is local status that neither direction touches.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.FontProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageProtocol extends BaseProtocol
{	
	private String content;
	private FontProtocol font;
	private String sendTime;
	private boolean customImage;
	private String sendName;
	private boolean autoRecive;
	/**
	 * These initializers are repeated by initialize, which the constructor calls, so a reset and a
	 * new object start from the same values.
	 */
	private int contentFormat = 0;
	private int leavWord = 0;
	private int groupid = 0;
	private String addedValue;
	public String getAddedValue()
	{
		return addedValue;
	}

	public void setAddedValue(String addedValue)
	{
		this.addedValue = addedValue;
	}

	public int getGroupid()
	{
		return groupid;
	}

	public void setGroupid(int groupid)
	{
		this.groupid = groupid;
	}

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

	public boolean isAutoRecive()
	{
		return autoRecive;
	}

	public void setAutoRecive(boolean autoRecive)
	{
		this.autoRecive = autoRecive;
	}

	public String getSendName()
	{
		return sendName;
	}

	public void setSendName(String sendName)
	{
		this.sendName = sendName;
	}

	/**
	 * Creates a default font when null was set, so callers always get an object.
	 */
	public FontProtocol getFont()
	{
		if (null == font)
		{
			font = new FontProtocol();
		}
		
		return font;
	}

	public void setFont(FontProtocol font)
	{
		this.font = font;
	}

	public boolean isCustomImage()
	{
		return customImage;
	}

	public void setCustomImage(boolean customImage)
	{
		this.customImage = customImage;
	}

	/**
	 * Stores and returns an empty string when null was set, so later reads also see "".
	 */
	public String getSendTime()
	{
		if (null == sendTime)
		{
			sendTime = "";
		}
		
		return sendTime;
	}

	public void setSendTime(String sendTime)
	{
		this.sendTime = sendTime;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
	
	//Not protocol part
	private boolean sendError = false;
	
	/**
	 * Not serialized, and initialize does not clear it, so the flag survives a reset or a fromJson
	 * call on the same object.
	 */
	public boolean isSendError()
	{
		return sendError;
	}

	public void setSendError(boolean sendError)
	{
		this.sendError = sendError;
	}

	public MessageProtocol()
	{
		initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		
		content = "";
		// Reuses an existing font, so a reference obtained earlier from getFont is still the
		// message's font after a reset.
		if (null == font)
		{
			font = new FontProtocol();
		}
		else
		{
			font.initialize();
		}
		sendTime = "";
		customImage = false;
		sendName = "";
		autoRecive = false;
		contentFormat = 0;
		leavWord = 0;
		groupid = 0;
		addedValue = "";
	}
	
	
	@Override
	public JSONObject toJson()
	{
		JSONObject ret = super.toJson();
		
		// Each put has its own try, so a failure on one key still lets the later keys be written.
		try
		{
			ret.put("content", content);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("font", font.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("sendtime", sendTime);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("customimage", customImage);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("sendname", sendName);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("autorecive", autoRecive);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("contentformat", contentFormat);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("leavword", leavWord);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("groupid", groupid);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			ret.put("addedvalue", addedValue);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}

	@Override
	public void fromJson(JSONObject json) {
		if(	null == json)
		{
			initialize();
			return;
		}
		
		super.fromJson(json);
		
		try
		{
			// A missing key resets the field to its default rather than keeping the value from an
			// earlier read.
			if (json.has("content"))
			{
				content = json.getString("content");
			}
			else
			{
				content = "";
			}
		}
		catch (JSONException e)
		{
			content = "";
			e.printStackTrace();
		}
		try
		{
			if (json.has("font"))
			{
				// The font is filled in place, not replaced by a new object.
				font.fromJson(json.getJSONObject("font"));
			}
			else
			{
				font.initialize();
			}
		}
		catch (JSONException e)
		{
			font.initialize();
			e.printStackTrace();
		}
		try
		{
			if (json.has("sendtime"))
			{
				sendTime = json.getString("sendtime");
			}
			else
			{
				sendTime = "";
			}
		}
		catch (JSONException e)
		{
			sendTime = "";
			e.printStackTrace();
		}
		try
		{
			if (json.has("customimage"))
			{
				// org.json getBoolean also accepts the strings "true" and "false" in any case;
				// another value such as "yes" throws and leaves false.
				customImage = json.getBoolean("customimage");
			}
			else
			{
				customImage = false;
			}
		}
		catch (JSONException e)
		{
			customImage = false;
			e.printStackTrace();
		}
		try
		{
			if (json.has("sendname"))
			{
				sendName = json.getString("sendname");
			}
			else
			{
				sendName = "";
			}
		}
		catch (JSONException e)
		{
			sendName = "";
			e.printStackTrace();
		}
		try
		{
			if (json.has("autorecive"))
			{
				autoRecive = json.getBoolean("autorecive");
			}
			else
			{
				autoRecive = false;
			}
		}
		catch (JSONException e)
		{
			autoRecive = false;
			e.printStackTrace();
		}
		try
		{
			if (json.has("contentformat"))
			{
				// org.json getInt also accepts numeric strings and truncates decimals, so 2.9
				// reads as 2; a non-numeric value throws and leaves 0.
				contentFormat = json.getInt("contentformat");
			}
			else
			{
				contentFormat = 0;
			}
		}
		catch (JSONException e)
		{
			contentFormat = 0;
			e.printStackTrace();
		}
		try
		{
			if (json.has("leavword"))
			{
				leavWord = json.getInt("leavword");
			}
			else
			{
				leavWord = 0;
			}
		}
		catch (JSONException e)
		{
			leavWord = 0;
			e.printStackTrace();
		}
		// Unlike the keys above, groupid and addedvalue keep their current values when the key is
		// absent and reset only on a type error. For example, reusing an object with groupid 5 for
		// JSON without groupid leaves 5.
		if (json.has("groupid")) {
			try
			{
				groupid = json.getInt("groupid");
			}
			catch (JSONException e)
			{
				groupid = 0;
				e.printStackTrace();
			}
		}
		if (json.has("addedvalue")) {
			try
			{
				addedValue = json.getString("addedvalue");
			}
			catch (JSONException e)
			{
				addedValue = "";
				e.printStackTrace();
			}
		}
	}
}
