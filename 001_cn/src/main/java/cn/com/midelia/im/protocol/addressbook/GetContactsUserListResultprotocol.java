/*
 * Holds an array of ContactsUserBaseProtocol records and carries it as a JSON array under
 * "contactsusersprotocol", each element produced and parsed by the record's own toJson and
 * fromJson. The constructor body does not call initialize, which is why toJson tests the array for
 * null.
 */
package cn.com.midelia.im.protocol.addressbook;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetContactsUserListResultprotocol.java
 */
public class GetContactsUserListResultprotocol extends BaseProtocol {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3055951685583282288L;
	
	private ContactsUserBaseProtocol[]  contactsUsersProtocol;

	public ContactsUserBaseProtocol[] getContactsUsersProtocol() {
		return contactsUsersProtocol;
	}

	public void setContactsUsersProtocol(
			ContactsUserBaseProtocol[] contactsUsersProtocol) {
		this.contactsUsersProtocol = contactsUsersProtocol;
	}
	
	public GetContactsUserListResultprotocol() {
		
	}

	public void initialize() {
		super.initialize();
		this.contactsUsersProtocol = new ContactsUserBaseProtocol[0];
	}

	public JSONObject toJson() {
		JSONObject js = super.toJson();
		
		// A null array leaves the key out entirely, while an empty array is written as [].
		if (this.contactsUsersProtocol != null) {
			JSONArray  jsonArray = new JSONArray();
			for (int i = 0; i < this.contactsUsersProtocol.length; i++) {
				jsonArray.put(this.contactsUsersProtocol[i].toJson());
			}
			
			try {
				js.put("contactsusersprotocol", jsonArray);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return js;
	}
	
	public void fromJson(JSONObject jse) {
		if (jse == null) {
			// Null input resets to an empty array instead of keeping the previous list.
			this.initialize();
			return;
		}
		super.fromJson(jse);
		
		JSONArray jsonArray =null;
		
		try {
			jsonArray = jse.getJSONArray("contactsusersprotocol");
			if (jsonArray != null) {
				// Slot i is created before its element is read, so with three elements where the
				// second is not an object, slot 0 is parsed, slot 1 is a fresh default record and
				// slot 2 stays null.
				this.contactsUsersProtocol = new ContactsUserBaseProtocol[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					this.contactsUsersProtocol[i] = new ContactsUserBaseProtocol();
					this.contactsUsersProtocol[i].fromJson(jsonArray.getJSONObject(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
