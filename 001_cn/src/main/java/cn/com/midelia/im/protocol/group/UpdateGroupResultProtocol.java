/*
 * Pairs a result record with a group update, nesting each as its own JSON object under
 * resultprotocol and updategroupprotocol inside the base message. Both nested objects are created
 * lazily by their getters or by initialize. initialize resets existing instances rather than
 * replacing them, so references handed out earlier stay attached. fromJson fills the nested
 * objects in place through their own fromJson.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateGroupResultProtocol extends BaseProtocol
{
	private ResultProtocol resultProtocol;
	/**
	 * Never returns null: after setResultProtocol(null), the next call installs a new
	 * ResultProtocol.
	 */
	public ResultProtocol getResultProtocol()
	{
		if(this.resultProtocol == null)
			this.resultProtocol = new ResultProtocol();
		return resultProtocol;
	}
	public void setResultProtocol(ResultProtocol resultProtocol)
	{
		this.resultProtocol = resultProtocol;
	}
	
	private UpdateGroupProtocol updateGroupProtocol;
	public UpdateGroupProtocol getUpdateGroupProtocol()
	{
		if(this.updateGroupProtocol == null)
			this.updateGroupProtocol = new UpdateGroupProtocol();
		return updateGroupProtocol;
	}
	public void setUpdateGroupProtocol(UpdateGroupProtocol updateGroupProtocol)
	{
		this.updateGroupProtocol = updateGroupProtocol;
	}
	
	public UpdateGroupResultProtocol()
	{
		this.initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		if(this.resultProtocol == null)
			this.resultProtocol = new ResultProtocol();
		else
			this.resultProtocol.initialize();
		if(this.updateGroupProtocol == null)
			this.updateGroupProtocol = new UpdateGroupProtocol();
		else
			this.updateGroupProtocol.initialize();
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		try
		{
			// toJson reads the fields directly, not through the getters, so it needs them to be
			// non-null, as the constructor and initialize leave them.
			json.put("resultprotocol", this.resultProtocol.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			json.put("updategroupprotocol", this.updateGroupProtocol.toJson());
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
			// getJSONObject throws when the key is missing or not an object. The catch then resets
			// only this nested part, while the update group below is still parsed normally.
			this.resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		}
		catch (JSONException e)
		{
			this.resultProtocol.initialize();
			e.printStackTrace();
		}
		try
		{
			this.updateGroupProtocol.fromJson(json.getJSONObject("updategroupprotocol"));
		}
		catch (JSONException e)
		{
			this.updateGroupProtocol.initialize();
			e.printStackTrace();
		}
	}
	
	
}
