/*
 * Requests the industry application list, adding a single command id under the key commandid to
 * the base protocol message.
 */
package cn.com.midelia.im.protocol.industry;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIndustryAppListProtocol extends BaseProtocol
{
	public GetIndustryAppListProtocol()
	{
		this.initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		// -1 is the command id both after initialize and whenever fromJson cannot read commandid
		// as an integer.
		commandID = -1;
	}
	
	private int commandID;
	
	public int getCommandID()
	{
		return commandID;
	}

	public void setCommandID(int commandID)
	{
		this.commandID = commandID;
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		
		try
		{
			json.put("commandid", commandID);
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
			commandID = json.getInt("commandid");
		}
		catch (JSONException e)
		{
			commandID = -1;
			e.printStackTrace();
		}
	}
}
