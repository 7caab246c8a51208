/*
 * Combines a nested user base and user card with three login strings: mobile, email and alias.
 * toJson and fromJson add these to the base fields under lowercase keys and hand the two nested
 * objects to their own toJson and fromJson. initialize gives every field a usable value, so both
 * nested objects exist after construction. When fromJson finds a key missing, it falls back to an
 * empty string or a reset nested object instead of keeping old data.
 */
package cn.com.midelia.im.protocol.me;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.user.UserBaseProtocol;
import cn.com.midelia.im.protocol.user.UserCardProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class MeUserInfoProtocol extends BaseProtocol {

	private UserBaseProtocol userBase;
	private UserCardProtocol userCard;
	private String loginMobile;
	private String loginEmail;
	private String loginAlias;

	public String getLoginMobile() {
		return loginMobile;
	}

	public void setLoginMobile(String loginMobile) {
		this.loginMobile = loginMobile;
	}

	public String getLoginEmail() {
		return loginEmail;
	}

	public void setLoginEmail(String loginEmail) {
		this.loginEmail = loginEmail;
	}

	public String getLoginAlias() {
		return loginAlias;
	}

	public void setLoginAlias(String loginAlias) {
		this.loginAlias = loginAlias;
	}

	/**
	 * Creates an empty UserBaseProtocol on demand, so callers still get an object after
	 * setUserBase(null).
	 */
	public UserBaseProtocol getUserBase() {
		if (this.userBase == null) {
			this.userBase = new UserBaseProtocol();
		}
		return this.userBase;
	}

	public void setUserBase(UserBaseProtocol userBase) {
		this.userBase = userBase;
	}

	public UserCardProtocol getUserCard() {
		if (this.userCard == null) {
			this.userCard = new UserCardProtocol();
		}
		return this.userCard;
	}

	public void setUserCard(UserCardProtocol userCard) {
		this.userCard = userCard;
	}

	public MeUserInfoProtocol() {
		this.initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		// An existing nested object is reset in place rather than replaced, so references callers
		// already hold see the reset too.
		if (this.userBase == null) {
			this.userBase = new UserBaseProtocol();
		} else {
			this.userBase.initialize();
		}

		if (this.userCard == null) {
			this.userCard = new UserCardProtocol();
		} else {
			this.userCard.initialize();
		}
		// The login strings start empty rather than null, so toJson always has a value to write
		// for them.
		this.loginMobile = "";
		this.loginEmail = "";
		this.loginAlias = "";
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();

		try {
			jsonObject.put("userbase", this.userBase.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("usercard", this.userCard.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("loginmobile", this.loginMobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("loginemail", this.loginEmail);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("loginalias", this.loginAlias);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);
		try {
			// getJSONObject throws when 'userbase' is missing or is not an object, and the catch
			// then resets the existing userBase instead of leaving stale data in it.
			this.userBase.fromJson(jsonObject.getJSONObject("userbase"));
		} catch (JSONException e1) {
			this.userBase.initialize();
			e1.printStackTrace();
		}

		try {
			this.userCard.fromJson(jsonObject.getJSONObject("usercard"));
		} catch (JSONException e1) {
			this.userCard.initialize();
			e1.printStackTrace();
		}

		try {
			// The login fields are optional: an absent key yields an empty string, and a present
			// value replaces the old one.
			if (jsonObject.has("loginmobile")) {
				this.loginMobile = jsonObject.getString("loginmobile");
			} else {
				this.loginMobile = "";
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			if (jsonObject.has("loginemail")) {
				this.loginEmail = jsonObject.getString("loginemail");
			} else {
				this.loginEmail = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			if (jsonObject.has("loginalias")) {
				this.loginAlias = jsonObject.getString("loginalias");
			} else {
				loginAlias = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
