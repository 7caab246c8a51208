/*
 * Holds the answer to a sub-directory request: a command ID plus two arrays, one of branches and
 * one of users. toJson writes each array as a JSON list, under 'organizationbranchlist' and
 * 'organizationuserlist', built from each element's own toJson. fromJson rebuilds both arrays the
 * same way. Both arrays start empty and the command ID starts at -1, so an empty result serialises
 * as two empty lists.
 */
package cn.com.midelia.im.protocol.organization;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 二级通讯录目录返回
public class GetSubDiectoryResultProtocol extends BaseProtocol {

	private int commandID;
	private OrganizationBranchProtocol[] organizationBranchList;// 部门列表

	public int getCommandID() {
		return commandID;
	}

	public void setCommandID(int commandID) {
		this.commandID = commandID;
	}

	public OrganizationBranchProtocol[] getOrganizationBranchList() {
		return organizationBranchList;
	}

	public void setOrganizationBranchList(OrganizationBranchProtocol[] organizationBranchList) {
		this.organizationBranchList = organizationBranchList;
	}

	public OrganizationUserProtocol[] getOrganizationUserList() {
		return organizationUserList;
	}

	public void setOrganizationUserList(OrganizationUserProtocol[] organizationUserList) {
		this.organizationUserList = organizationUserList;
	}

	private OrganizationUserProtocol[] organizationUserList;// 员工列表

	public GetSubDiectoryResultProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.organizationBranchList = new OrganizationBranchProtocol[0];
		this.organizationUserList = new OrganizationUserProtocol[0];
		this.commandID = -1;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();

		try {
			jsonObject.put("commandid", this.commandID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JSONArray array = new JSONArray();
		for (int i = 0; i < this.organizationBranchList.length; i++) {
			array.put(this.organizationBranchList[i].toJson());
		}

		try {
			jsonObject.put("organizationbranchlist", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A fresh JSONArray is needed for the users, because reusing the branch array would append
		// the users after the branches in the same list.
		array = new JSONArray();
		for (int i = 0; i < this.organizationUserList.length; i++) {
			array.put(this.organizationUserList[i].toJson());
		}

		try {
			jsonObject.put("organizationuserlist", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Reads the command ID and each list independently. A failure in one try block does not stop
	 * the others, and a list whose key is absent keeps its current array.
	 */
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			initialize();
			return;
		}

		super.fromJson(jsonObject);

		try {
			this.commandID = jsonObject.getInt("commandid");
		} catch (JSONException e1) {
			this.commandID = -1;
			e1.printStackTrace();
		}

		if (jsonObject.has("organizationbranchlist")) {
			try {
				JSONArray array = jsonObject.getJSONArray("organizationbranchlist");
				int size = array.length();
				// The array is sized to the JSON list, so two branch objects give a two-element
				// array, each element filled by a fresh OrganizationBranchProtocol reading its own
				// object.
				this.organizationBranchList = new OrganizationBranchProtocol[size];
				for (int i = 0; i < size; i++) {
					this.organizationBranchList[i] = new OrganizationBranchProtocol();
					this.organizationBranchList[i].fromJson(array.getJSONObject(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The user entries are rebuilt the same way as the branch list.
		if (jsonObject.has("organizationuserlist")) {
			try {
				JSONArray array = jsonObject.getJSONArray("organizationuserlist");
				int size = array.length();
				this.organizationUserList = new OrganizationUserProtocol[size];
				for (int i = 0; i < size; i++) {
					this.organizationUserList[i] = new OrganizationUserProtocol();
					this.organizationUserList[i].fromJson(array.getJSONObject(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
