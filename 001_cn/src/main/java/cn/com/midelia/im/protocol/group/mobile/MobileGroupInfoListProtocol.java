/*
 * Holds an array of mobile group entries and serializes it as a JSON array under
 * mobilegroupinfolist. Each entry is produced by that entry's own toJson and rebuilt by its own
 * fromJson. The array starts empty after construction, so a new object serializes to an empty
 * list.
 */
package cn.com.midelia.im.protocol.group.mobile;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileGroupInfoListProtocol extends BaseProtocol
{
	private MobileGroupInfoProtocol[] mobileGroupInfoList;
	
	public MobileGroupInfoProtocol[] getMobileGroupInfoList()
	{
		return mobileGroupInfoList;
	}

	public void setMobileGroupInfoList(MobileGroupInfoProtocol[] mobileGroupInfoList)
	{
		this.mobileGroupInfoList = mobileGroupInfoList;
	}

	public MobileGroupInfoListProtocol()
	{
		this.initialize();
	}
	
	
	@Override
	public void initialize()
	{
		super.initialize();
		this.mobileGroupInfoList = new MobileGroupInfoProtocol[0];
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		JSONArray array = new JSONArray();
		// Entries are written in array order, so each group keeps its index across a round trip.
		for(int i=0;i<this.mobileGroupInfoList.length;i++)
			array.put(this.mobileGroupInfoList[i].toJson());
		try
		{
			json.put("mobilegroupinfolist", array);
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
			array = json.getJSONArray("mobilegroupinfolist");
			// Parsing is all-or-nothing: if the key is missing or any element is not a JSON
			// object, the whole list becomes empty. For example, three good entries followed by a
			// number yield length 0.
			this.mobileGroupInfoList = new MobileGroupInfoProtocol[array.length()];
			for(int i=0;i<array.length();i++)
			{
				this.mobileGroupInfoList[i] = new MobileGroupInfoProtocol();
				this.mobileGroupInfoList[i].fromJson(array.getJSONObject(i));
			}
		}
		catch (JSONException e)
		{
			this.mobileGroupInfoList = new MobileGroupInfoProtocol[0];
			e.printStackTrace();
		}
		
	}
}
