/*
 * Carries an upgrade notice (version, download URL, update type) and converts it to and from JSON
 * on top of the base protocol's fields.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeProtocol extends BaseProtocol {
	private int version;
    private String downUrl;
    private int updatetype;
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getDownUrl() {
		return downUrl;
	}
	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
	public int getUpdatetype() {
		return updatetype;
	}
	public void setUpdatetype(int updatetype) {
		this.updatetype = updatetype;
	}
	public UpgradeProtocol() {
		super();
		initialize();
	}
	
	/**
	 * Sets the defaults of 0, empty string and 0 that the constructor and a null fromJson rely on.
	 */
	public void initialize() {
		super.initialize();
		version = 0;
		downUrl = "";
		updatetype = 0;
	}
	
	/**
	 * Each put has its own try, so one failing key does not stop the others.
	 */
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("downurl", downUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("updatetype", updatetype);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Null resets everything; a missing or mistyped key, such as a non-numeric "version", sets
	 * only that field to its default while the rest are still read.
	 */
	public void fromJson(JSONObject json) {
		if (null == json) {
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			version = json.getInt("version");
		} catch (JSONException e) {
			version = 0;
			e.printStackTrace();
		}
		try {
			downUrl = json.getString("downurl");
		} catch (JSONException e) {
			downUrl = "";
			e.printStackTrace();
		}
		try {
			updatetype = json.getInt("updatetype");
		} catch (JSONException e) {
			updatetype = 0;
			e.printStackTrace();
		}
	}
}
