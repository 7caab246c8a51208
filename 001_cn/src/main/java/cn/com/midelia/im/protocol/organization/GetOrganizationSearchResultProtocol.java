/*
 * Holds the answer to an enterprise directory search: a command ID and an array of matched users.
 * toJson writes the array as a JSON list built from each user's own toJson, and fromJson rebuilds
 * it element by element from 'organizationuserlist'. The array starts empty, so a result with no
 * matches serialises as an empty list.
 */
package cn.com.midelia.im.protocol.organization;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 企业通讯录查询结果
public class GetOrganizationSearchResultProtocol extends BaseProtocol {
	private OrganizationUserProtocol[] organizationUserList;
	private int commandID;

	public GetOrganizationSearchResultProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.organizationUserList = new OrganizationUserProtocol[0];
		this.commandID = -1;
	}

	public OrganizationUserProtocol[] getOrganizationUserList() {
		return organizationUserList;
	}

	public void setOrganizationUserList(OrganizationUserProtocol[] organizationUserList) {
		this.organizationUserList = organizationUserList;
	}

	public int getCommandID() {
		return commandID;
	}

	public void setCommandID(int commandID) {
		this.commandID = commandID;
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
		// Each element must be non-null, since its toJson is called directly; an empty array
		// yields [].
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

	@Override
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);
		try {
			this.commandID = jsonObject.getInt("commandid");

		} catch (JSONException e) {
			this.commandID = -1;
			e.printStackTrace();
		}
		// If the key is absent, the current array is kept. If it is present, the array is replaced
		// by one sized to the JSON list, so a list of three objects gives three freshly read
		// users.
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
