/*
 * Carries the result of a visitor's user-info request as an array of CustomerServiceProtocol
 * entries. toJson writes each entry's own JSON into the customerservicelist array in order.
 * fromJson builds a new entry for each element and lets it parse itself, so the element format is
 * whatever CustomerServiceProtocol reads and writes.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客获取用户信息结果协议
 *
 */
public class VisitGetUserInfoReultProtocol extends BaseProtocol {
	private static final long serialVersionUID = 5482965781737720618L;
	/** 返回的客服列表 */
	private CustomerServiceProtocol[] customerServiceList;

	/**
	 * @return the customerServiceList
	 */
	public CustomerServiceProtocol[] getCustomerServiceList() {
		return customerServiceList;
	}

	/**
	 * @param customerServiceList
	 *            the customerServiceList to set
	 */
	public void setCustomerServiceList(
			CustomerServiceProtocol[] customerServiceList) {
		this.customerServiceList = customerServiceList;
	}

	/**
	 * 访客端获取用户信息结果协议构造函数
	 */
	public VisitGetUserInfoReultProtocol() {
		initialize();
	}

	/**
	 * @see BaseProtocol#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
	}

	/**
	 * @see BaseProtocol#toJson()
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		JSONArray list = new JSONArray();
		// Requires customerServiceList to be non-null; neither the constructor nor initialize
		// assigns it.
		for (int i = 0; i < customerServiceList.length; i++) {
			list.put(customerServiceList[i].toJson());
		}
		try {
			json.put("customerservicelist", list);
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
			initialize();
			return;
		}
		super.fromJson(json);
		try {
			JSONArray list = json.getJSONArray("customerservicelist");
			// If element i is not an object, the catch ends the loop and the slots from i onward
			// stay null.
			customerServiceList = new CustomerServiceProtocol[list.length()];
			for (int i = 0; i < list.length(); i++) {
				customerServiceList[i] = new CustomerServiceProtocol();
				customerServiceList[i].fromJson(list.getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
