/*
 * Carries a visitor-to-agent assignment as two integer ids, both set to -1 by initialize, which
 * the constructor runs. toJson adds visitid and customerserviceid to the base object's JSON, and
 * fromJson reads them back.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分配客服
 *
 */
public class VisitChatLoginProtocol extends BaseProtocol {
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
	 * 分配客服构造函数
	 */
	public VisitChatLoginProtocol() {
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
			// A null argument puts both ids back to -1 instead of leaving old values.
			initialize();
			return;
		}
		try {
			// A missing or non-integer key keeps the field's current value, since the catch only
			// prints. The base fields are read only after both ids.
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
