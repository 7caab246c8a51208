/*
 * Carries the result of opening a web chat and converts it to and from a JSONObject, alongside
 * whatever BaseProtocol itself writes and reads. It holds six fields: numeric id and state, plus
 * login name, display name, head file name and client key. initialize sets these to 0 or the empty
 * string. The constructor and fromJson(null) both use initialize, so an instance never holds null
 * strings unless a setter or a JSON value puts one there.
 */
package cn.com.midelia.im.protocol.web2;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWebChatResultProtocol extends BaseProtocol
{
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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getHeadFileName() {
		return headFileName;
	}

	public void setHeadFileName(String headFileName) {
		this.headFileName = headFileName;
	}

	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	private int id;
	private String loginName;
	private String displayName;
	private int state;
	private String headFileName;
	private String clientKey;
	
	public OpenWebChatResultProtocol() {
		initialize();
	}
	
	@Override
	public void initialize() {
		// Base fields are reset first, so a full reset covers both levels.
		super.initialize();
		id = 0;
		loginName = "";
		displayName = "";
		state = 0;
		headFileName = "";
		clientKey = "";
	}

	@Override
	public JSONObject toJson() {
		// Keys are added to the object the base class returns, so one JSON object holds the base
		// keys and these lower-case keys together.
		JSONObject json = super.toJson();
			// Each put has its own try, so a failure on one key is printed and the later keys are
			// still written.
			try {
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
				json.put("state", state);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json.put("headfilename", headFileName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json.put("clientkey", clientKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return json;
	}

	public void fromJson(JSONObject json) {
		// A null input resets every field to its default instead of keeping old values.
		if (json == null) {
			initialize();
			return;
		}
		super.fromJson(json);
		// Each key is read on its own, and a missing or unconvertible value falls back to 0 or ""
		// for that field only. For example, {"id":5} gives id 5, state 0 and four empty strings.
		try {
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
			state = json.getInt("state");
		} catch (JSONException e) {
			state = 0;
			e.printStackTrace();
		}
		try {
			headFileName = json.getString("headfilename");
		} catch (JSONException e) {
			headFileName = "";
			e.printStackTrace();
		}
		try {
			clientKey = json.getString("clientkey");
		} catch (JSONException e) {
			clientKey = "";
			e.printStackTrace();
		}
	}
}
