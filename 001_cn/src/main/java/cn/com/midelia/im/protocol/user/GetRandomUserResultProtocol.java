/*
 * Carries two arrays, FriendUserTidyProtocol entries and UserStateProtocol entries, written as
 * JSON arrays under friendusersprotocol and userstatesprotocol. initialize sets both to empty
 * arrays, so the getters and toJson see empty arrays rather than null unless a setter stores null.
 * fromJson rebuilds each array from its key, or sets it empty when the key is missing or not an
 * array.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.friend.FriendUserTidyProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRandomUserResultProtocol extends BaseProtocol {

	/**
	 * The two arrays are serialized independently; nothing here ties their lengths or order to
	 * each other.
	 */
	private FriendUserTidyProtocol[] friendUsersProtocol;
	private UserStateProtocol[] userStatesProtocol;

	public FriendUserTidyProtocol[] getFriendUsersProtocol() {
		return friendUsersProtocol;
	}

	public void setFriendUsersProtocol(
			FriendUserTidyProtocol[] friendUsersProtocol) {
		this.friendUsersProtocol = friendUsersProtocol;
	}

	public UserStateProtocol[] getUserStatesProtocol() {
		return userStatesProtocol;
	}

	public void setUserStatesProtocol(UserStateProtocol[] userStatesProtocol) {
		this.userStatesProtocol = userStatesProtocol;
	}

	public GetRandomUserResultProtocol(){
		initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		friendUsersProtocol = new FriendUserTidyProtocol[0];
		userStatesProtocol = new UserStateProtocol[0];
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		JSONArray array = new JSONArray();
		// Entries are written in array order, so index i in JSON matches index i here.
		for(int i=0;i<friendUsersProtocol.length;i++){
			array.put(friendUsersProtocol[i].toJson());
		}
		
		try {
			json.put("friendusersprotocol", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		array = new JSONArray();
		for(int i=0;i<userStatesProtocol.length;i++){
			array.put(userStatesProtocol[i].toJson());
		}
		
		try {
			json.put("userstatesprotocol", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		
		if(json==null){
			initialize();
			return ;
		}
		
		super.fromJson(json);
		
		// Starts at null so a failed lookup leaves it null and selects the empty-array branch.
		JSONArray array = null;
		try {
			array = json.getJSONArray("friendusersprotocol");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(array!=null){
			friendUsersProtocol = new FriendUserTidyProtocol[array.length()];
			for(int i=0;i<array.length();i++){
				// Each slot is filled before parsing, so an entry that is not an object still
				// leaves a default object rather than null; a three-item array with a bad second
				// item gives length three with slot 1 at defaults.
				friendUsersProtocol[i] = new FriendUserTidyProtocol();
				try {
					friendUsersProtocol[i].fromJson(array.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}else{
			friendUsersProtocol = new FriendUserTidyProtocol[0];
		}
		
		// Clearing the variable stops a failed lookup of the second key from reusing the first
		// key's array.
		array = null;
		try {
			array = json.getJSONArray("userstatesprotocol");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(array!=null){
			userStatesProtocol = new UserStateProtocol[array.length()];
			for(int i=0;i<array.length();i++){
				userStatesProtocol[i] = new UserStateProtocol();
				try {
					userStatesProtocol[i].fromJson(array.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}else{
			userStatesProtocol = new UserStateProtocol[0];
		}
		
	}

}
