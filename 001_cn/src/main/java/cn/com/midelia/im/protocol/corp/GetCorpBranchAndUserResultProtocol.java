/*
 * Holds the result of a branch-and-user query as two arrays, serialized under "branchlist" and
 * "userlist". toJson writes both arrays in order after the base fields. fromJson rebuilds each
 * array on its own, so a missing "userlist" does not stop "branchlist" from loading. This class
 * declares no constructor, so the arrays here are set only by initialize, fromJson or the setters.
 */
package cn.com.midelia.im.protocol.corp;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCorpBranchAndUserResultProtocol extends BaseProtocol {

	private CorpBranchProtocol[] branchList;
	private CorpUserProtocol[] userList;
	
	public CorpBranchProtocol[] getBranchList() {
		return branchList;
	}

	public void setBranchList(CorpBranchProtocol[] branchList) {
		this.branchList = branchList;
	}

	public CorpUserProtocol[] getUserList() {
		return userList;
	}

	public void setUserList(CorpUserProtocol[] userList) {
		this.userList = userList;
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		branchList = new CorpBranchProtocol[0];
		userList = new CorpUserProtocol[0];
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject jobj = super.toJson();
		
		JSONArray jsonArray = new JSONArray();
		// Each array and every element in it has to be non-null here, so run initialize, fromJson
		// or both setters before toJson.
		for (int i = 0; i < branchList.length; ++i) {
			jsonArray.put(branchList[i].toJson());
		}
		try {
			jobj.put("branchlist", jsonArray);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		// A new array is needed here, because reusing the first one would also put the branch
		// entries under "userlist".
		jsonArray = new JSONArray();
		for (int i = 0; i < userList.length; ++i) {
			jsonArray.put(userList[i].toJson());
		}
		try {
			jobj.put("userlist", jsonArray);
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		
		return jobj;
	}
	
	@Override
	public void fromJson(JSONObject jobj) {
		if (jobj == null) {
			this.initialize();
			return;
		}
		
		super.fromJson(jobj);
		
		JSONArray jsonArray = null;
		try {
			jsonArray = jobj.getJSONArray("branchlist");
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		if (jsonArray != null) {
			// The length follows the JSON array. An element that isn't an object keeps the
			// defaults of a new CorpBranchProtocol rather than shrinking the array.
			branchList = new CorpBranchProtocol[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); ++i) {
				branchList[i] = new CorpBranchProtocol();
				try {
					branchList[i].fromJson(jsonArray.getJSONObject(i));
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
		}
		else {
			branchList = new CorpBranchProtocol[0];
		}
		
		// Cleared so that a failed "userlist" read falls through to the empty-array branch instead
		// of reusing the branch list's JSON array.
		jsonArray = null;
		try {
			jsonArray = jobj.getJSONArray("userlist");
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		if (jsonArray != null) {
			userList = new CorpUserProtocol[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); ++i) {
				userList[i] = new CorpUserProtocol();
				try {
					userList[i].fromJson(jsonArray.getJSONObject(i));
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
		}
		else {
			userList = new CorpUserProtocol[0];
		}
	}
}
