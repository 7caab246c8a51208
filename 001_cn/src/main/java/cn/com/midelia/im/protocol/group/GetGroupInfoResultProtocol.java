/*
 * Wraps the reply to a group-info request as a result status plus a group-details object, and
 * converts both to and from JSON. The constructor calls initialize, which creates both nested
 * objects, so toJson and fromJson can use the fields without null checks. The getters also create
 * a new default object if a setter stored null. fromJson writes into the nested instances already
 * held rather than replacing them, so references a caller obtained earlier see the parsed values.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupInfoResultProtocol extends BaseProtocol {

	private ResultProtocol resultProtocol;
	private GroupInfoDetailsProtocol groupInfoDetailsProtocol;
	
	/**
	 * If setResultProtocol stored null, a new default object is made here, so callers of the
	 * getter never receive null.
	 */
	public ResultProtocol getResultProtocol() {
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}
	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}
	public GroupInfoDetailsProtocol getGroupInfoDetailsProtocol() {
		if (groupInfoDetailsProtocol == null) {
			groupInfoDetailsProtocol = new GroupInfoDetailsProtocol();
		}
		return groupInfoDetailsProtocol;
	}
	public void setGroupInfoDetailsProtocol(GroupInfoDetailsProtocol groupInfoDetailsProtocol) {
		this.groupInfoDetailsProtocol = groupInfoDetailsProtocol;
	}
	
	public GetGroupInfoResultProtocol() {
		super();
		
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		
		// Existing nested objects are reset in place, so outside references to them stay valid; on
		// the first call from the constructor both fields are still null and get created.
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		} else {
			resultProtocol.initialize();
		}
		if (groupInfoDetailsProtocol == null) {
			groupInfoDetailsProtocol = new GroupInfoDetailsProtocol();
		} else {
			groupInfoDetailsProtocol.initialize();
		}
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupinfodetailsprotocol", groupInfoDetailsProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			
			return;
		}
		
		super.fromJson(json);
		
		JSONObject subjson = null;
		
		try {
			// getJSONObject throws when the key is absent or not an object, and the catch then
			// resets that nested object to its defaults.
			subjson = json.getJSONObject("resultprotocol");
			resultProtocol.fromJson(subjson);
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			subjson = json.getJSONObject("groupinfodetailsprotocol");
			groupInfoDetailsProtocol.fromJson(subjson);
		} catch (JSONException e) {
			groupInfoDetailsProtocol.initialize();
			e.printStackTrace();
		}
	}
	
}
