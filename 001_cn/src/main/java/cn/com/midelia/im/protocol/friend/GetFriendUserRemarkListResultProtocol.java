/*
 * Holds a list of friend remark entries and converts it to and from JSON. toJson writes the base
 * fields, then an array built from each entry's own JSON under "userremarksprotocol". fromJson
 * rebuilds the whole array from that key, with a new entry for each element.
 */
package cn.com.midelia.im.protocol.friend;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFriendUserRemarkListResultProtocol extends BaseProtocol
{
	private FriendUserRemarkProtocol[] userRemarksProtocol;
	
	public GetFriendUserRemarkListResultProtocol()
	{
		initialize();
	}
	
	public FriendUserRemarkProtocol[] getUserRemarksProtocol()
	{
		return userRemarksProtocol;
	}
	
	public void setUserRemarksProtocol(FriendUserRemarkProtocol[] userRemarksProtocol)
	{
		this.userRemarksProtocol = userRemarksProtocol;
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		
		// An empty array instead of null lets toJson loop at once after a reset, so a list with no
		// entries is written as an empty JSON array.
		userRemarksProtocol = new FriendUserRemarkProtocol[0];
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject ret = super.toJson();
		
		JSONArray array = new JSONArray();
		
		for (int i = 0; i < userRemarksProtocol.length; i ++) {
			array.put(userRemarksProtocol[i].toJson());
		}
		
		try
		{
			ret.put("userremarksprotocol", array);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return ret;
	}
	
	@Override
	public void fromJson(JSONObject json)
	{
		// A null input resets to the defaults and leaves an empty list, rather than keeping the
		// previous entries.
		if(null == json)
		{
			initialize();
			return;
		}
		
		super.fromJson(json);
		
		JSONArray array = null;
		
		try
		{
			array = json.getJSONArray("userremarksprotocol");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// If the key is missing or is not an array, getJSONArray throws and array stays null, so
		// the list falls back to empty. An element that fails to read stays a default entry, so
		// the new length always equals the JSON array length.
		if (array != null) {
			userRemarksProtocol = new FriendUserRemarkProtocol[array.length()];
			for (int i = 0; i < array.length(); i ++) {
				userRemarksProtocol[i] = new FriendUserRemarkProtocol();
				
				try
				{
					userRemarksProtocol[i].fromJson(array.getJSONObject(i));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else {
			userRemarksProtocol = new FriendUserRemarkProtocol[0];
		}
	}
}
