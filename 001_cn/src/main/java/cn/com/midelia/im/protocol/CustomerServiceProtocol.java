/*
 * Converts one customer service user to and from a JSONObject on top of BaseProtocol. toJson
 * starts from the base class's object and adds five lowercase keys; fromJson reads the same keys
 * back. initialize resets every field to 0 or "".
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A customer service user as listed to a visitor.
 */
public class CustomerServiceProtocol extends BaseProtocol {

	private int id;
	private String loginName;
	private String displayName;
	private int sex;
	private int userState;

	/**
	 * Calling initialize here means the string fields start as "" rather than null.
	 */
	public CustomerServiceProtocol() {
		initialize();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getUserState() {
		return userState;
	}

	public void setUserState(int userState) {
		this.userState = userState;
	}

	public void initialize() {
		// Base fields are reset first, then this class's own fields.
		super.initialize();
		id = 0;
		loginName = "";
		displayName = "";
		sex = 0;
		userState = 0;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// Each put sits in its own try, so a failure on one key is printed and that key is
			// left out while the remaining keys are still written.
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("loginname", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("displayname", displayName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("userstate", userState);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void fromJson(JSONObject json) {
		// A null object resets every field to its default instead of throwing.
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			// Each key is read separately; a missing or mistyped key sets only that field to 0 or
			// "" and reading continues. For example, {"id":5,"loginname":"a"} gives id 5,
			// loginName "a", displayName "", sex 0 and userState 0. Key names must match those
			// written in toJson.
			id = json.getInt("id");
		} catch (JSONException e) {
			id = 0;
			e.printStackTrace();
		}
		try {
			loginName = json.getString("loginname");
		} catch (JSONException e) {
			loginName = "";
			e.printStackTrace();
		}
		try {
			displayName = json.getString("displayname");
		} catch (JSONException e) {
			displayName = "";
			e.printStackTrace();
		}
		try {
			sex = json.getInt("sex");
		} catch (JSONException e) {
			sex = 0;
			e.printStackTrace();
		}
		try {
			userState = json.getInt("userstate");
		} catch (JSONException e) {
			userState = 0;
			e.printStackTrace();
		}
	}
}
