/*
 * Describes one group by id, caption and level, stored under the JSON keys id, caption and
 * grouplevel alongside the base protocol's fields. The constructor calls initialize, so a new
 * instance holds id 0, an empty caption and level 0.
 */
package cn.com.midelia.im.protocol.group.mobile;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileGroupInfoProtocol extends BaseProtocol
{
	private int id;
	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	private String caption;
	public String getCaption()
	{
		return caption;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	private int groupLevel;
	
	public int getGroupLevel()
	{
		return groupLevel;
	}

	public void setGroupLevel(int groupLevel)
	{
		this.groupLevel = groupLevel;
	}

	public MobileGroupInfoProtocol()
	{
		this.initialize();
	}

	@Override
	public void initialize()
	{
		super.initialize();
		this.id = 0;
		this.caption  = "";
		this.groupLevel = 0;
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		try
		{
			json.put("id", this.id);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("caption", this.caption);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("grouplevel", this.groupLevel);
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
		if(json == null)
		{
			this.initialize();
			return;
		}
		super.fromJson(json);
		try
		{
			// For a missing or invalid id or caption, the catch only logs. The field keeps
			// whatever it held before, which on a fresh instance is its initialized default.
			this.id = json.getInt("id");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			this.caption = json.getString("caption");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			// grouplevel is optional: when it is absent, or present but not an integer, the level
			// is set to 0.
			if(json.has("grouplevel"))
				this.groupLevel = json.getInt("grouplevel");
			else
				this.groupLevel = 0;
		}
		catch (JSONException e)
		{
			this.groupLevel = 0;
			e.printStackTrace();
		}
	}
}
