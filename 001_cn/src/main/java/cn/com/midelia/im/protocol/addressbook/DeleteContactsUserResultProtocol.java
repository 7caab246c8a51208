/*
 * Wraps a nested ResultProtocol together with a contact's id, number and user name. The nested
 * object is written and read as a JSON object under the key "resultprotocol", while the other
 * fields sit flat beside the BaseProtocol ones.
 */
package cn.com.midelia.im.protocol.addressbook;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a contact delete: the result, and the contact it refers to.
 */
public class DeleteContactsUserResultProtocol extends BaseProtocol {

	private ResultProtocol resultProtocol;
	private int id;
	private String number;
	private String userName;

	public DeleteContactsUserResultProtocol() {
		initialize();
	}

	/**
	 * Creates the nested object on first use if it is null, so callers always get a ResultProtocol
	 * back.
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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Resets the existing nested object in place instead of replacing it, so a ResultProtocol
	 * obtained earlier from getResultProtocol stays the one this message uses.
	 */
	public void initialize() {
		super.initialize();
		if (resultProtocol == null) {
			resultProtocol = new ResultProtocol();
		} else {
			resultProtocol.initialize();
		}
		id = 0;
		number = "";
		userName = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("resultprotocol", resultProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("number", number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("username", userName);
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
		// If the key is missing or is not an object, the nested result is reset rather than left
		// holding older values; the flat fields are still read afterwards.
		try {
			resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
		} catch (JSONException e) {
			resultProtocol.initialize();
			e.printStackTrace();
		}
		try {
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			number = json.getString("number");
		} catch (JSONException e) {
			number = "";
			e.printStackTrace();
		}
		try {
			userName = json.getString("username");
		} catch (JSONException e) {
			userName = "";
			e.printStackTrace();
		}
	}
}
