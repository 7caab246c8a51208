/*
 * Holds a user's card within a group: ids, a sex code, notes, real name, email, phone and a flag
 * about admin changes. toJson writes all eight values under lowercase keys into the JSON object
 * from the base class, and fromJson reads them back one key at a time. Numbers default to 0, text
 * to the empty string and the flag to false, both after initialize and when a key fails to read.
 */
package cn.com.midelia.im.protocol.group;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's card in a group.
 */
public class GroupUserCardProtocol extends BaseProtocol {

	private int id;
	private int groupID;
	/**
	 * Stored and sent as a plain int; nothing in this class gives its values a meaning, and 0 is
	 * the default.
	 */
	private int sex;
	private String notes;
	private String trueName;
	private String email;
	private String tel;
	/**
	 * Written under the boolean key "allowadminchange". getBoolean accepts boolean values and also
	 * the strings "true" and "false" in any case.
	 */
	private boolean allowAdminChange;

	public GroupUserCardProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public boolean isAllowAdminChange() {
		return allowAdminChange;
	}

	public void setAllowAdminChange(boolean allowAdminChange) {
		this.allowAdminChange = allowAdminChange;
	}

	public void initialize() {
		super.initialize();
		id = 0;
		groupID = 0;
		sex = 0;
		notes = "";
		trueName = "";
		email = "";
		tel = "";
		allowAdminChange = false;
	}

	/**
	 * Each of the eight puts has its own try, so one failure drops only that key. Null text fields
	 * are left out because put removes the key for a null value.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("groupid", groupID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("notes", notes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("truename", trueName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("email", email);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("tel", tel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("allowadminchange", allowAdminChange);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A failure on, say, "email" sets email to "" and moves on to "tel", so a partly broken card
	 * still fills the other fields.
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
			groupID = json.getInt("groupid");
		} catch (JSONException e) {
			groupID = 0;
			e.printStackTrace();
		}
		try {
			sex = json.getInt("sex");
		} catch (JSONException e) {
			sex = 0;
			e.printStackTrace();
		}
		try {
			notes = json.getString("notes");
		} catch (JSONException e) {
			notes = "";
			e.printStackTrace();
		}
		try {
			trueName = json.getString("truename");
		} catch (JSONException e) {
			trueName = "";
			e.printStackTrace();
		}
		try {
			email = json.getString("email");
		} catch (JSONException e) {
			email = "";
			e.printStackTrace();
		}
		try {
			tel = json.getString("tel");
		} catch (JSONException e) {
			tel = "";
			e.printStackTrace();
		}
		try {
			allowAdminChange = json.getBoolean("allowadminchange");
		} catch (JSONException e) {
			allowAdminChange = false;
			e.printStackTrace();
		}
	}
}
