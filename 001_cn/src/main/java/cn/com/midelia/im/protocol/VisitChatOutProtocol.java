/*
 * Carries a visitor leaving a chat, as a visitor id and an agent id that initialize, run by the
 * constructor, sets to -1. toJson adds visitid and customerserviceid to the base object's JSON.
 * fromJson reads both before handing the object to the base fromJson.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客端退出聊天
 *
 */
public class VisitChatOutProtocol extends BaseProtocol {
	/** 访客id */
	private int visitID;
	/** 接待客服id */
	private int customerServiceID;

	/**
	 * @return the visitID
	 */
	public int getVisitID() {
		return visitID;
	}

	/**
	 * @param visitID
	 *            the visitID to set
	 */
	public void setVisitID(int visitID) {
		this.visitID = visitID;
	}

	/**
	 * @return the customerServiceID
	 */
	public int getCustomerServiceID() {
		return customerServiceID;
	}

	/**
	 * @param customerServiceID
	 *            the customerServiceID to set
	 */
	public void setCustomerServiceID(int customerServiceID) {
		this.customerServiceID = customerServiceID;
	}

	/**
	 * 访客端退出聊天构造函数
	 */
	public VisitChatOutProtocol() {
		initialize();
	}

	/**
	 * @see BaseProtocol#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		this.visitID = -1;
		this.customerServiceID = -1;
	}

	/**
	 * @see BaseProtocol#toJson()
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			json.put("visitid", this.visitID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("customerserviceid", this.customerServiceID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * @see BaseProtocol#fromJson(JSONObject)
	 */
	public void fromJson(JSONObject json) {
		if (json == null) {
			// A null argument puts both ids back to -1 rather than keeping earlier values.
			initialize();
			return;
		}
		try {
			// An absent or non-integer visitid or customerserviceid leaves that field unchanged,
			// since each catch only prints the error.
			this.visitID = json.getInt("visitid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.customerServiceID = json.getInt("customerserviceid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.fromJson(json);
	}

}
