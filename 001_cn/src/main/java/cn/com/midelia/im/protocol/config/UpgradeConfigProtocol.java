/*
 * Holds an upgrade description on top of the base protocol fields: a URL, an integer version, and
 * restore and force-update flags, each under its own lowercase JSON key. The constructor and
 * fromJson(null) both reset every field through initialize. When a key fails to parse, fromJson
 * falls back to that field's default, except restore, which is read only when the key is present.
 */
package cn.com.midelia.im.protocol.config;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeConfigProtocol extends BaseProtocol {

	private static final long serialVersionUID = -4365312910359806151L;
	
	private String upgradeURL; // 升级URL
	private int upgradeVersion; // 升级版本
	private boolean restore;
	
	private boolean forceUpdate;
	
	public boolean isRestore() {
		return restore;
	}
	public void setRestore(boolean restore) {
		this.restore = restore;
	}
	public String getUpgradeURL() {
		// Stores the empty string in place of null, so this and later reads never return null.
		if (upgradeURL == null) {
			upgradeURL = "";
		}
		return upgradeURL;
	}
	public void setUpgradeURL(String upgradeURL) {
		if (upgradeURL != null) {
			this.upgradeURL = upgradeURL;
		} else {
			this.upgradeURL = "";
		}
	}
	public int getUpgradeVersion() {
		return upgradeVersion;
	}
	/**
	 * Also copies the value into the inherited version field, so setUpgradeVersion(5) leaves both
	 * at 5. Only this setter keeps the two in step, because initialize and fromJson assign
	 * upgradeVersion directly.
	 */
	public void setUpgradeVersion(int upgradeVersion) {
		this.upgradeVersion = upgradeVersion;
		this.version = upgradeVersion;
	}
	public boolean isForceUpdate() {
		return forceUpdate;
	}
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public UpgradeConfigProtocol() {
		initialize();
	}
	
	public void initialize() {
		super.initialize();
		
		upgradeURL = "";
		upgradeVersion = 0;
		restore = false;
		forceUpdate = false;
	}

	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("upgradeurl", upgradeURL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("upgradeversion", upgradeVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("restore", restore);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("forceupdate", forceUpdate);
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
		
		try {
			upgradeURL = json.getString("upgradeurl");
		} catch (JSONException e) {
			upgradeURL = "";
			e.printStackTrace();
		}
		try {
			upgradeVersion = json.getInt("upgradeversion");
		} catch (JSONException e) {
			upgradeVersion = 0;
			e.printStackTrace();
		}
		try {
			forceUpdate = json.getBoolean("forceupdate");
		} catch (JSONException e) {
			forceUpdate = false;
			e.printStackTrace();
		}
		
		// restore is optional in the payload. When the key is absent, the field keeps its current
		// value instead of being reset to false.
		if(json.has("restore")){
			try {
				restore = json.getBoolean("restore");
			} catch (JSONException e) {
				restore = false;
				e.printStackTrace();
			}
		}
	}
}
