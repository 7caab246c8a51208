/*
 * Holds the reply to a group-list request: a result status, an array of group version entries and
 * an array of system customer-service groups, all converted to and from JSON. initialize sets both
 * arrays to zero length rather than null, so toJson can loop over them directly. fromJson rebuilds
 * each array from its own key and uses an empty array when that key is missing. It resets the
 * result status when its object is absent.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupListResultProtocol extends BaseProtocol {
	private ResultProtocol resultProtocol;
	private GroupVersionProtocol[] groupVersionList;
	private SysCustomerServiceGroupProtocol[] sysCustomerServiceGroupList;
	
	public ResultProtocol getResultProtocol() {
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		}
		return resultProtocol;
	}
	public void setResultProtocol(ResultProtocol resultProtocol) {
		this.resultProtocol = resultProtocol;
	}
	
	public GroupVersionProtocol[] getGroupVersionList() {
		return groupVersionList;
	}
	public void setGroupVersionList(GroupVersionProtocol[] groupVersionList) {
		this.groupVersionList = groupVersionList;
	}
	public SysCustomerServiceGroupProtocol[] getSysCustomerServiceGroupList() {
		return sysCustomerServiceGroupList;
	}
	public void setSysCustomerServiceGroupList(
			SysCustomerServiceGroupProtocol[] sysCustomerServiceGroupList) {
		this.sysCustomerServiceGroupList = sysCustomerServiceGroupList;
	}
	
	public GetGroupListResultProtocol() {
		super();
		
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		} else {
			resultProtocol.initialize();
		}
		
		// Zero-length arrays rather than null let the loops in toJson read length on a freshly
		// built object.
		groupVersionList = new GroupVersionProtocol[0];
		sysCustomerServiceGroupList = new SysCustomerServiceGroupProtocol[0];
	}
	
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		
		try {
			json.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray jsonarray = new JSONArray();
		// Null slots are skipped, so the JSON array can be shorter than the field: [a, null, b] is
		// written as two entries and reads back as an array of length 2.
		for (int i = 0; i < groupVersionList.length; i++) {
			if (groupVersionList[i] != null) {
				jsonarray.put(groupVersionList[i].toJson());
			}
			
		}
		try {
			json.put("groupversionlist", jsonarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		jsonarray = new JSONArray();
		for (int i = 0; i < sysCustomerServiceGroupList.length; i++) {
			if (sysCustomerServiceGroupList[i] != null) {
				jsonarray.put(sysCustomerServiceGroupList[i].toJson());
			}
			
		}
		try {
			json.put("syscustomerservicegrouplist", jsonarray);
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
		JSONArray jsonarray = null;
		
		try {
			subjson = json.getJSONObject("resultprotocol");
			resultProtocol.fromJson(subjson);
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		
		try {
			// A missing or non-array key throws here, which leaves jsonarray null, so the else
			// branch installs an empty array.
			jsonarray = json.getJSONArray("groupversionlist");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonarray != null) {
			groupVersionList = new GroupVersionProtocol[jsonarray.length()];
			
			for (int i = 0; i < jsonarray.length(); i++) {
				// Each slot is created before parsing, so an element that is not a JSON object
				// leaves its slot at default values: for [obj, 5, obj], slot 1 ends up
				// default-initialized.
				groupVersionList[i] = new GroupVersionProtocol();
				try {
					groupVersionList[i].fromJson(jsonarray.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			groupVersionList = new GroupVersionProtocol[0];
		}
		
		// Clearing the variable matters: without it, a missing second key would leave the first
		// array in jsonarray, and its entries would be parsed as customer-service groups.
		jsonarray = null;
		try {
			jsonarray = json.getJSONArray("syscustomerservicegrouplist");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonarray != null) {
			sysCustomerServiceGroupList = new SysCustomerServiceGroupProtocol[jsonarray.length()];
			
			for (int i = 0; i < jsonarray.length(); i++) {
				sysCustomerServiceGroupList[i] = new SysCustomerServiceGroupProtocol();
				try {
					sysCustomerServiceGroupList[i].fromJson(jsonarray.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			sysCustomerServiceGroupList = new SysCustomerServiceGroupProtocol[0];
		}
		
	}
}
