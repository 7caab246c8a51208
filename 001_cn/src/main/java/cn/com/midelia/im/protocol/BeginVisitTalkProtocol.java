/*
 * Adds an integer begin type to the base header, written as begintype after the base keys and read
 * back with -1 when absent.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class BeginVisitTalkProtocol extends BaseProtocol {

	private int beginType;// 开始类型

	public int getBeginType() {
		return beginType;
	}

	public void setBeginType(int beginType) {
		this.beginType = beginType;
	}

	public BeginVisitTalkProtocol() {
		this.initialize();
	}

	public void initialize() {
		super.initialize();
		this.beginType = -1;
	}

	public JSONObject toJson() {
		JSONObject jsonObjectSpace = super.toJson();

		try {
			jsonObjectSpace.put("begintype", this.beginType);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		return jsonObjectSpace;
	}

	/**
	 * A null object resets every field to its default, and a missing or non-numeric begintype
	 * makes getInt throw, leaving -1.
	 */
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			this.initialize();
			return;
		}
		super.fromJson(jsonObject);

		try {
			this.beginType = jsonObject.getInt("begintype");
		} catch (org.json.JSONException e) {
			this.beginType = -1;
			e.printStackTrace();
		}

	}

}
