/*
 * Serializes whatever UserBaseProtocol carries, plus an additional string and an integer
 * add-friend type. initialize resets these two to "" and 0 after the base reset. toJson appends
 * them under "additional" and "addfriendtype", and fromJson reads them back, falling back to ""
 * and 0 when a key is missing or has the wrong type.
 */
package cn.com.midelia.im.protocol.finduser;

import cn.com.midelia.im.protocol.user.UserBaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class FindUserInfoResultProtocol extends UserBaseProtocol {

	private static final long serialVersionUID = -1175984114547608910L;

	private String additional;
	
	private int addFriendType;
	
	/**
	 * Overrides the inherited accessor so the value lives in this class's own field. That field is
	 * the one initialize resets to 0, toJson writes and fromJson fills.
	 */
	@Override
	public int getAddFriendType() {
		return addFriendType;
	}

	@Override
	public void setAddFriendType(int addFriendType) {
		this.addFriendType = addFriendType;
	}
	
	public String getAdditional() {
		return additional;
	}

	public void setAdditional(String additional) {
		this.additional = additional;
	}

	public FindUserInfoResultProtocol() {
		initialize();
	}

	@Override
	public void initialize() {
		super.initialize();
		this.additional = "";
		this.addFriendType = 0;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("additional", this.additional);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("addfriendtype", this.addFriendType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
		if(json == null){
			this.initialize();
			return;
		}
		super.fromJson(json);
		try {
			this.additional = json.getString("additional");
		} catch (JSONException e) {
			this.additional = "";
			e.printStackTrace();
		}
		try {
			this.addFriendType = json.getInt("addfriendtype");
		} catch (JSONException e) {
			this.addFriendType = 0;
			e.printStackTrace();
		}
	}

}
