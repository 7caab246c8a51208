/*
 * Extends group information with two integer lists, members and administrators, written as JSON
 * arrays under userlist and adminlist next to whatever the parent group protocol writes. The
 * constructor runs initialize, so both lists start as empty arrays rather than null, and toJson
 * relies on that when it loops over their lengths. fromJson replaces both arrays with new ones
 * sized to the incoming data.
 */
package cn.com.midelia.im.protocol.group;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateGroupProtocol extends GroupInfoProtocol
{
	private int[] userList;
	private int[] adminList;
	
	public int[] getUserList()
	{
		return userList;
	}
	public void setUserList(int[] userList)
	{
		this.userList = userList;
	}
	public int[] getAdminList()
	{
		return adminList;
	}
	public void setAdminList(int[] adminList)
	{
		this.adminList = adminList;
	}
	
	public UpdateGroupProtocol()
	{
		this.initialize();
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		this.userList = new int[0];
		this.adminList = new int[0];
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		JSONArray array = new JSONArray();
		// Each id is copied into a fresh JSONArray, and an empty list still produces an empty
		// array rather than omitting the key.
		for(int i=0;i<this.userList.length;i++)
			array.put(this.userList[i]);
		try
		{
			json.put("userlist", array);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		array = new JSONArray();
		for(int i=0;i<this.adminList.length;i++)
			array.put(this.adminList[i]);
		try
		{
			json.put("adminlist", array);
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
		JSONArray array = null;
		try
		{
			array = json.getJSONArray("userlist");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// A missing userlist gives an empty list. For a present array such as [3, "a", 7], the
		// result is {3, 0, 7}: the non-numeric entry is skipped, and its slot keeps the default 0.
		if(array != null)
		{
			this.userList = new int[array.length()];
			for(int i=0;i<array.length();i++)
				try
				{
					this.userList[i] = array.getInt(i);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
		}
		else
			this.userList = new int[0];
		
		// array is cleared so that a failed adminlist lookup cannot reuse the user array read
		// above.
		array = null;
		try
		{
			array = json.getJSONArray("adminlist");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if(array != null)
		{
			this.adminList = new int[array.length()];
			for(int i=0;i<array.length();i++)
				try
				{
					this.adminList[i] = array.getInt(i);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
		}
		else
			this.adminList = new int[0];
	}
}
