/*
 * Carries a command id under commandid and an array of industry application entries under
 * industryapplicationsprotocols. Each entry is serialized and parsed by its own toJson and
 * fromJson, nested inside this object's JSON. initialize sets an empty array and command id -1, so
 * toJson can iterate over a fresh instance without a null check.
 */
package cn.com.midelia.im.protocol.industry;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.configuration.IndustryApplicationsProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetIndustryAppListProtocolResult extends BaseProtocol
{
	private IndustryApplicationsProtocol[] industryApplicationsProtocols;
	
	public IndustryApplicationsProtocol[] getIndustryApplicationsProtocols()
	{
		return industryApplicationsProtocols;
	}

	public void setIndustryApplicationsProtocols(IndustryApplicationsProtocol[] industryApplicationsProtocols)
	{
		this.industryApplicationsProtocols = industryApplicationsProtocols;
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

	public GetIndustryAppListProtocolResult()
	{
		this.initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		industryApplicationsProtocols = new IndustryApplicationsProtocol[0];
		commandID = -1;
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
		
		// The array is written even when it has no entries, so a reader always finds the key.
		JSONArray array = new JSONArray();
		for(int i=0;i<industryApplicationsProtocols.length;i++)
			array.put(industryApplicationsProtocols[i].toJson());
		
		try
		{
			json.put("industryapplicationsprotocols", array);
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
		
		JSONArray array = null;
		try
		{
			array = json.getJSONArray("industryapplicationsprotocols");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// A missing or non-array key yields an empty array rather than keeping the previous
		// entries.
		if(array != null)
		{
			industryApplicationsProtocols = new IndustryApplicationsProtocol[array.length()];
			for(int i=0;i<array.length();i++)
			{
				// Each slot gets a new object before parsing, so an element that is not a JSON
				// object leaves a newly constructed entry in place rather than null. For example,
				// [obj, 5, obj] gives three entries, and the middle one is never filled from JSON.
				industryApplicationsProtocols[i] = new IndustryApplicationsProtocol();
				try
				{
					industryApplicationsProtocols[i].fromJson(array.getJSONObject(i));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else
			industryApplicationsProtocols = new IndustryApplicationsProtocol[0];
		
	}
}
