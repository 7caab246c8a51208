/*
 * Carries a list of user state entries as a JSON array under the key "corpuserstateprotocollist".
 * The constructor starts with an empty array, toJson serializes each element in order after the
 * base fields, and fromJson rebuilds the array from the JSON. When the key is absent or not an
 * array, fromJson falls back to an empty array.
 */
package cn.com.midelia.im.protocol.corp;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorpUserStateListProtocol extends BaseProtocol {

	private CorpUserStateProtocol[] corpUserStateProtocolList;
	
	public CorpUserStateProtocol[] getCorpUserStateProtocolList() {
		return corpUserStateProtocolList;
	}

	public void setCorpUserStateProtocolList(
			CorpUserStateProtocol[] corpUserStateProtocolList) {
		this.corpUserStateProtocolList = corpUserStateProtocolList;
	}

	public CorpUserStateListProtocol() {
		this.initialize();
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		corpUserStateProtocolList = new CorpUserStateProtocol[0];
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject jobj = super.toJson();
		
		JSONArray jsonArray = new JSONArray();
		// Every slot has to hold an object here; the array order is kept in the JSON array.
		for (int i = 0; i < corpUserStateProtocolList.length; ++i) {
			jsonArray.put(corpUserStateProtocolList[i].toJson());
		}
		try {
			jobj.put("corpuserstateprotocollist", jsonArray);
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
			jsonArray = jobj.getJSONArray("corpuserstateprotocollist");
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}
		if (jsonArray != null) {
			// The new array matches the JSON length. An entry that isn't an object stays as a
			// default element rather than being dropped: for example [{...}, 3] gives two
			// elements, the second at its defaults.
			corpUserStateProtocolList = new CorpUserStateProtocol[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); ++i) {
				corpUserStateProtocolList[i] = new CorpUserStateProtocol();
				try {
					corpUserStateProtocolList[i].fromJson(jsonArray.getJSONObject(i));
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
		}
		else {
			corpUserStateProtocolList = new CorpUserStateProtocol[0];
		}
	}
}
