/*
 * Holds the result of a web login and maps it to and from a JSONObject next to the BaseProtocol
 * fields. It carries an error id, a user id, a login name, a unified-login string and an array of
 * client keys. The scalar fields fall back to 0 or "" when their key cannot be read. clientKey is
 * rebuilt from a JSON array and is set to null when that read fails.
 */
package cn.com.midelia.im.protocol.web2;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebLoginResultProtocol extends BaseProtocol
{
	public String[] getClientKey() {
		return clientKey;
	}

	public void setClientKey(String[] clientKey) {
		this.clientKey = clientKey;
	}

	public String getUnifiedLogin() {
		return unifiedLogin;
	}

	public void setUnifiedLogin(String unifiedLogin) {
		this.unifiedLogin = unifiedLogin;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public int getErrorID() {
		return errorID;
	}

	public void setErrorID(int errorID) {
		this.errorID = errorID;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	private int errorID;
	private int userID;
	private String loginname;
	private String unifiedLogin;
	/**
	 * Stays null after construction until a setter or fromJson fills it.
	 */
	private String[] clientKey;
	
	public WebLoginResultProtocol() {
		initialize();
	}
	
	/**
	 * Resets only the two numeric ids to 0. The string and array fields keep whatever they held,
	 * so a new instance has them null.
	 */
	@Override
	public void initialize() {
		super.initialize();
		errorID = 0;
		userID = 0;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
			// Each put is wrapped separately, so one failing key does not stop the rest from being
			// written.
			try {
				json.put("errorid", errorID); 
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json.put("userid", userID);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json.put("unifiedlogin", unifiedLogin);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json.put("clientkey", clientKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json.put("loginname", loginname);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		
		return json;
	}

	public void fromJson(JSONObject json) {
		// Null input only zeroes errorID and userID through initialize, then returns without
		// touching the other fields.
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			errorID = json.getInt("errorid");
		} catch (JSONException e) {
			errorID = 0;
			e.printStackTrace();
		}
		try {
			userID = json.getInt("userid");
		} catch (JSONException e) {
			userID = 0;
			e.printStackTrace();
		}
		try {
			unifiedLogin = json.getString("unifiedlogin");
		} catch (JSONException e) {
			unifiedLogin = "";
			e.printStackTrace();
		}
		
		try {
			loginname = json.getString("loginname");
		} catch (JSONException e) {
			loginname = "";
			e.printStackTrace();
		}
		
		// Copies the JSON array element by element into a new String array of the same length, so
		// ["a","b"] becomes a two-element array. If the key is absent, not an array, or an element
		// read fails, the whole field becomes null rather than a partial array.
		try {
			JSONArray jarray=json.getJSONArray("clientkey");
			this.clientKey=new String[jarray.length()];
			for (int i = 0; i < clientKey.length; i++) {
				clientKey[i]=jarray.getString(i);
			}
		} catch (JSONException e) {
			clientKey = null;
			e.printStackTrace();
		}
	}
}
