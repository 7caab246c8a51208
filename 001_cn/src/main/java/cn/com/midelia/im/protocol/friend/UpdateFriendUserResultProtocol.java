/*
 * Pairs a result status with the details of a friend user update in one JSON message. Both nested
 * objects are created by initialize and reused afterwards, reset or filled in place. toJson writes
 * them under "resultprotocol" and "updatefrienduserprotocol", and fromJson restores each one from
 * its own key.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFriendUserResultProtocol extends BaseProtocol
{
	private ResultProtocol resultProtocol;
	private UpdateFriendUserProtocol updateFriendUserProtocol;
	
	/**
	 * Creates a default when null was set, so callers never see null.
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

	/**
	 * Lazily creates a default update object in the same way.
	 */
	public UpdateFriendUserProtocol getUpdateFriendUserProtocol()
	{
		if (null == updateFriendUserProtocol)
		{
			updateFriendUserProtocol = new UpdateFriendUserProtocol();
		}
		return updateFriendUserProtocol;
	}

	public void setUpdateFriendUserProtocol(UpdateFriendUserProtocol updateFriendUserProtocol)
	{
		this.updateFriendUserProtocol = updateFriendUserProtocol;
	}

	public UpdateFriendUserResultProtocol()
	{
		initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		
		// Resetting in place keeps any reference obtained from the getters valid after a reset.
		if (null == resultProtocol)
		{
			resultProtocol = new ResultProtocol();
		}
		else
		{
			resultProtocol.initialize();
		}
		if (null == updateFriendUserProtocol)
		{
			updateFriendUserProtocol = new UpdateFriendUserProtocol();
		}
		else
		{
			updateFriendUserProtocol.initialize();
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
			ret.put("updatefrienduserprotocol", updateFriendUserProtocol.toJson());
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
		
		// Each key is read in its own try: a missing or non-object value resets just that nested
		// object, so the other can still load.
		try {
			resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			updateFriendUserProtocol.fromJson(json.getJSONObject("updatefrienduserprotocol"));
		} catch (JSONException e) {
			updateFriendUserProtocol.initialize();
			e.printStackTrace();
		}
	}
}
