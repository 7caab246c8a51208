/*
 * Pairs a result status with the details of a friend branch update in one JSON message. initialize
 * creates both nested objects once, and later calls reset or fill them in place. toJson nests each
 * one's JSON under "resultprotocol" and "updatefriendbranchprotocol", and fromJson reads each one
 * back from its own key.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFriendBranchResultProtocol extends BaseProtocol
{
	private ResultProtocol resultProtocol;
	private UpdateFriendBranchProtocol updateFriendBranchProtocol;
	
	/**
	 * Creates a default when null was set, so callers never receive null.
	 */
	public UpdateFriendBranchProtocol getUpdateFriendBranchProtocol()
	{
		if (null == updateFriendBranchProtocol)
		{
			updateFriendBranchProtocol = new UpdateFriendBranchProtocol();
		}
		return updateFriendBranchProtocol;
	}

	public void setUpdateFriendBranchProtocol(
			UpdateFriendBranchProtocol updateFriendBranchProtocol)
	{
		this.updateFriendBranchProtocol = updateFriendBranchProtocol;
	}

	/**
	 * Lazily creates a default in the same way as the getter above.
	 */
	public ResultProtocol getResultProtocol()
	{
		if (null == resultProtocol)
		{
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}

	public void setResultProtocol(ResultProtocol resultProtocol)
	{
		this.resultProtocol = resultProtocol;
	}

	public UpdateFriendBranchResultProtocol()
	{
		initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		
		// Resetting an existing object instead of replacing it keeps references handed out by the
		// getters pointing at this message's live data.
		if (null == resultProtocol)
		{
			resultProtocol = new ResultProtocol();
		}
		else
		{
			resultProtocol.initialize();
		}
		if (null == updateFriendBranchProtocol)
		{
			updateFriendBranchProtocol = new UpdateFriendBranchProtocol();
		}
		else
		{
			updateFriendBranchProtocol.initialize();
		}
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject ret = super.toJson();
		
		try {
			ret.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			ret.put("updatefriendbranchprotocol", updateFriendBranchProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	@Override
	public void fromJson(JSONObject json)
	{
		if(	null == json)
		{
			// A null input resets both nested objects to their defaults.
			initialize();
			return;
		}
		
		super.fromJson(json);
		
		// The two keys are read on their own, so a missing or non-object "resultprotocol" resets
		// only the result and the branch details still load.
		try {
			resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			updateFriendBranchProtocol.fromJson(json.getJSONObject("updatefriendbranchprotocol"));
		} catch (JSONException e) {
			updateFriendBranchProtocol.initialize();
			e.printStackTrace();
		}
	}
}
