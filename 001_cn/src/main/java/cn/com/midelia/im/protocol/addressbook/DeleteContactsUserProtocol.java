/*
 * Names the contact to delete by id and number, serialised as the keys "id" and "number" after the
 * BaseProtocol fields. The defaults are 0 and the empty string, set by initialize, which the
 * constructor calls.
 */
package cn.com.midelia.im.protocol.addressbook;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to delete a contact from the personal address book.
 */
public class DeleteContactsUserProtocol extends BaseProtocol {

	private int id;
	private String number;

	public DeleteContactsUserProtocol() {
		initialize();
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

	public void initialize() {
		super.initialize();
		id = 0;
		number = "";
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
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
		return json;
	}

	/**
	 * A null argument restores the defaults. A missing key resets just that field and prints the
	 * stack trace, while the other field is still read.
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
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
	}
}
