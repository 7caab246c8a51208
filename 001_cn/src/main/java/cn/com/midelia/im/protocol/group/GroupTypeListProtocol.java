/*
 * Holds a list of group-type entries and converts it to and from a JSON object under the key
 * "grouptypes", with each entry serialized by GroupTypeProtocol itself. The constructor calls
 * initialize(), so the array starts empty rather than null, and fromJson always leaves a non-null
 * array.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: GroupTypeList
 * </p>
 * 
 */
public class GroupTypeListProtocol extends BaseProtocol
{
	private GroupTypeProtocol[] groupTypes;

	public GroupTypeProtocol[] getGroupTypes()
	{
		return groupTypes;
	}

	public void setGroupTypes(GroupTypeProtocol[] groupTypeProtocols)
	{
		this.groupTypes = groupTypeProtocols;
	}

	public GroupTypeListProtocol()
	{
		initialize();
	}

	/**
	 * 初始化协议
	 */
	public void initialize()
	{
		super.initialize();
		// An empty array lets toJson's loop run zero times on a fresh object.
		groupTypes = new GroupTypeProtocol[0];
	}
	/**
	 * toJSON
	 */
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		JSONArray array = new JSONArray();
		for (int i = 0; i < groupTypes.length; i++)
		{
			array.put(groupTypes[i].toJson());
		}
		try
		{
			json.put("grouptypes", array);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * fromJson
	 */
	public void fromJson(JSONObject json)
	{
		if(json == null)
		{
			initialize();
			return;
		}
		super.fromJson(json);
		JSONArray array = null;
		try
		{
			// This throws when the key is missing or is not an array; the catch leaves array null,
			// and the else branch below falls back to an empty list.
			array = json.getJSONArray("grouptypes");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (array != null)
		{
			groupTypes = new GroupTypeProtocol[array.length()];
			for (int i = 0; i < array.length(); i++)
			{
				// The entry is created before parsing, so an element that is not a JSON object
				// still leaves a default entry in its slot rather than null.
				groupTypes[i] = new GroupTypeProtocol();
				try
				{
					groupTypes[i].fromJson(array.getJSONObject(i));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			groupTypes = new GroupTypeProtocol[0];
		}
	}
}
