/*
 * Bundles three parts of a user change request, base info, card info and CorpInfoProtocol data,
 * each nested as a JSON object under changeuserbaseinfoprotocol, changeusercardinfoprotocol and
 * corpinfoprotocol beside the BaseProtocol fields. initialize builds the three children on the
 * first call and resets them in place later, so toJson and fromJson dereference them without
 * checks unless a setter stored null. fromJson reads each key independently, so a missing key
 * resets only that child while the others are still parsed.
 */
package cn.com.midelia.im.protocol.user;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserInfoProtocol extends BaseProtocol {

	private ChangeUserBaseInfoProtocol changeUserBaseInfoProtocol;
	private ChangeUserCardInfoProtocol changeUserCardInfoProtocol;
	private CorpInfoProtocol corpInfoProtocol;

	/**
	 * Creates the child on demand, so this getter does not return null even after
	 * setCorpInfoProtocol(null).
	 */
	public CorpInfoProtocol getCorpInfoProtocol() {
		if (corpInfoProtocol == null) {
			corpInfoProtocol = new CorpInfoProtocol();
		}
		return corpInfoProtocol;
	}

	public void setCorpInfoProtocol(CorpInfoProtocol corpInfoProtocol) {
		this.corpInfoProtocol = corpInfoProtocol;
	}

	public ChangeUserBaseInfoProtocol getChangeUserBaseInfoProtocol() {
		if (changeUserBaseInfoProtocol == null) {
			changeUserBaseInfoProtocol = new ChangeUserBaseInfoProtocol();
		}
		return changeUserBaseInfoProtocol;
	}

	public void setChangeUserBaseInfoProtocol(
			ChangeUserBaseInfoProtocol changeUserBaseInfoProtocol) {
		this.changeUserBaseInfoProtocol = changeUserBaseInfoProtocol;
	}

	public ChangeUserCardInfoProtocol getChangeUserCardInfoProtocol() {
		if (changeUserCardInfoProtocol == null) {
			changeUserCardInfoProtocol = new ChangeUserCardInfoProtocol();
		}
		return changeUserCardInfoProtocol;
	}

	public void setChangeUserCardInfoProtocol(
			ChangeUserCardInfoProtocol changeUserCardInfoProtocol) {
		this.changeUserCardInfoProtocol = changeUserCardInfoProtocol;
	}

	public ChangeUserInfoProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();

		// Existing children are reset rather than replaced, so objects a caller already holds stay
		// linked to this request.
		if (changeUserBaseInfoProtocol == null) {
			changeUserBaseInfoProtocol = new ChangeUserBaseInfoProtocol();
		} else {
			changeUserBaseInfoProtocol.initialize();
		}

		if (changeUserCardInfoProtocol == null) {
			changeUserCardInfoProtocol = new ChangeUserCardInfoProtocol();
		} else {
			changeUserCardInfoProtocol.initialize();
		}

		if (corpInfoProtocol == null) {
			corpInfoProtocol = new CorpInfoProtocol();
		} else {
			corpInfoProtocol.initialize();
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		// Each child serializes itself through its own toJson, so the JSON nesting follows the
		// field structure.
		try {
			json.put("changeuserbaseinfoprotocol",
					changeUserBaseInfoProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json.put("changeusercardinfoprotocol",
					changeUserCardInfoProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			json.put("corpinfoprotocol", corpInfoProtocol.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		try {
			// getJSONObject throws on a missing or non-object value; the catch then returns this
			// child to its initial values instead of keeping stale data.
			changeUserBaseInfoProtocol.fromJson(json
					.getJSONObject("changeuserbaseinfoprotocol"));
		} catch (JSONException e) {
			changeUserBaseInfoProtocol.initialize();
			e.printStackTrace();
		}

		try {
			changeUserCardInfoProtocol.fromJson(json
					.getJSONObject("changeusercardinfoprotocol"));
		} catch (JSONException e) {
			changeUserCardInfoProtocol.initialize();
			e.printStackTrace();
		}

		try {
			// A failure on this last key leaves the two children parsed above as they are.
			corpInfoProtocol.fromJson(json.getJSONObject("corpinfoprotocol"));
		} catch (JSONException e) {
			corpInfoProtocol.initialize();
			e.printStackTrace();
		}
	}

}
