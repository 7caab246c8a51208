/*
 * Carries the header shared by protocol messages (sender ID, receiver ID, description text and
 * version) and converts it to and from an org.json object. Subclasses extend initialize, toJson
 * and fromJson, calling the parent version first so their own keys join these four. Missing or
 * unreadable values fall back to -1 or an empty string, and JSON errors are printed rather than
 * thrown.
 */
package cn.com.midelia.im.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseProtocol implements Serializable {
	private static final long serialVersionUID = 7900073083914653993L;
	protected int sendID;
	protected int receID;
	protected String describe;
	protected int version;

	public void initialize() {
		sendID = -1;
		receID = -1;
		version = -1;
		describe = "";
	}

	public BaseProtocol() {
		// initialize is overridable, so this call runs a subclass's version during construction;
		// the subclasses shown declare their fields without initializers, so the defaults set here
		// are kept.
		this.initialize();
	}

	public int getSendID() {
		return sendID;
	}

	public void setSendID(int sendID) {
		this.sendID = sendID;
	}

	public int getReceID() {
		return receID;
	}

	public void setReceID(int receID) {
		this.receID = receID;
	}

	public String getDescribe() {
		// Substitutes an empty string for null so toJson always writes a describe value.
		if (this.describe == null) {
			this.describe = "";
		}
		return this.describe;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public JSONObject toJson() {
		JSONObject jsonObjectSpace = new JSONObject();

		try {
			jsonObjectSpace.put("sendid", this.getSendID());
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObjectSpace.put("receid", this.getReceID());
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObjectSpace.put("describe", this.getDescribe());
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObjectSpace.put("version", this.getVersion());
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		return jsonObjectSpace;
	}

	public void fromJson(JSONObject jsonObject) {
		// A null object leaves the current values untouched, whereas every subclass shown resets
		// to defaults first.
		if (jsonObject == null) {
			return;
		}

		try {
			if (jsonObject.has("sendid")) {
				this.setSendID(jsonObject.getInt("sendid"));
			} else {
				this.setSendID(-1);
			}
		} catch (org.json.JSONException e) {
			this.setSendID(-1);
			e.printStackTrace();
		}

		try {
			if (jsonObject.has("receid")) {
				this.setReceID(jsonObject.getInt("receid"));
			} else {
				this.setReceID(-1);
			}
		} catch (org.json.JSONException e) {
			this.setReceID(-1);
			e.printStackTrace();
		}

		try {
			if (jsonObject.has("version")) {
				this.setVersion(jsonObject.getInt("version"));
			} else {
				this.setVersion(-1);
			}
		} catch (org.json.JSONException e) {
			this.setVersion(-1);
			e.printStackTrace();
		}

		try {
			if (jsonObject.has("describe")) {
				this.describe = jsonObject.getString("describe");
			} else {
				this.describe = "";
			}
		} catch (org.json.JSONException e) {
			this.describe = "";
			e.printStackTrace();
		}
	}
}
