/*
 * Extends the group record with three member arrays (users, user states and user cards) and
 * carries them through JSON beside the inherited group fields. initialize, toJson and fromJson
 * each call the superclass first and then handle the arrays, so the inherited keys and the three
 * list keys share one JSON object. Neither initialize nor fromJson leaves an array null: a missing
 * or unreadable list becomes an empty array.
 */
package cn.com.midelia.im.protocol.group;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoDetailsProtocol extends GroupInfoProtocol {

	private GroupUserProtocol[] userList;
	
	private GroupUserStateProtocol[] userStateList;
	
	private GroupUserCardProtocol[] userCardList;
	
	public GroupUserCardProtocol[] getUserCardList() {
		return userCardList;
	}

	public void setUserCardList(GroupUserCardProtocol[] userCardList) {
		this.userCardList = userCardList;
	}

	public GroupUserProtocol[] getUserList() {
		return userList;
	}

	public void setUserList(GroupUserProtocol[] userList) {
		this.userList = userList;
	}

	public GroupUserStateProtocol[] getUserStateList() {
		return userStateList;
	}

	public void setUserStateList(GroupUserStateProtocol[] userStateList) {
		this.userStateList = userStateList;
	}

	/**
	 * The superclass constructor already dispatches to this override, so initialize runs twice
	 * during construction, and both runs end in the same empty state.
	 */
	public GroupInfoDetailsProtocol() {
		initialize();
	}
	@Override
	public void initialize() {
		super.initialize();
		this.userList = new GroupUserProtocol[0];
		this.userStateList = new GroupUserStateProtocol[0];
		this.userCardList = new GroupUserCardProtocol[0];
	}
	@Override
	public JSONObject toJson() {
		JSONObject jobj = super.toJson();

		// Each list is written as a JSON array of its elements' own objects, in array order. An
		// empty list still writes an empty JSON array under its key rather than leaving the key
		// out.
		JSONArray jArray = new JSONArray();
		for(int i = 0; i < userList.length; i++)
		{
			jArray.put(userList[i].toJson());
		}
		try
		{
			jobj.put("userlist", jArray);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		jArray = new JSONArray();
		for(int i = 0; i < userStateList.length; i++)
		{
			jArray.put(userStateList[i].toJson());
		}
		try
		{
			jobj.put("userstatelist", jArray);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		jArray = new JSONArray();
		for(int i = 0; i < userCardList.length; i++)
		{
			jArray.put(userCardList[i].toJson());
		}
		try
		{
			jobj.put("usercardlist", jArray);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jobj;
	}
	@Override
	public void fromJson(JSONObject jobj) {
		// A null object resets the whole record, inherited fields included, instead of keeping
		// stale lists.
		if(jobj == null)
		{
			initialize();
			return;
		}
		super.fromJson(jobj);
		JSONArray jArray = null;
		try
		{
			jArray = jobj.getJSONArray("userlist");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// jArray stays null when "userlist" is missing or is not an array, because the exception
		// is swallowed; that case falls through to the empty array below.
		if(jArray != null)
		{
			userList = new GroupUserProtocol[jArray.length()];
			for(int i = 0 ; i < jArray.length(); i++)
			{
				// Each slot gets a fresh object before parsing, so an entry that is not a JSON
				// object still leaves an element at its defaults rather than null. For example, a
				// list [{...}, 7] yields two elements, the second at its defaults.
				userList[i] = new GroupUserProtocol();
				try
				{
					userList[i].fromJson(jArray.getJSONObject(i));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			userList = new GroupUserProtocol[0];
		}
		
		// This reset keeps a failed read of the next key from reusing the previous list's array.
		jArray = null;
		try
		{
			jArray = jobj.getJSONArray("userstatelist");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if(jArray != null)
		{
			userStateList = new GroupUserStateProtocol[jArray.length()];
			for(int i = 0 ; i < jArray.length(); i++)
			{
				userStateList[i] = new GroupUserStateProtocol();				
				try
				{
					userStateList[i].fromJson(jArray.getJSONObject(i));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			userStateList = new GroupUserStateProtocol[0];
		}
		jArray = null;
		try
		{
			jArray = jobj.getJSONArray("usercardlist");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if(jArray != null)
		{
			userCardList = new GroupUserCardProtocol[jArray.length()];
			for(int i = 0 ; i < jArray.length(); i++)
			{
				userCardList[i] = new GroupUserCardProtocol();				
				try
				{
					userCardList[i].fromJson(jArray.getJSONObject(i));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			userCardList = new GroupUserCardProtocol[0];
		}
	}

}
