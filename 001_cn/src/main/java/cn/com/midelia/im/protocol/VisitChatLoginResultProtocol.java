/*
 * Carries the outcome of assigning an agent to a visitor: the visitor id, a plan id, and a nested
 * CustomerServiceDetailProtocol holding the agent's details. toJson embeds the nested object's own
 * toJson under customerservicedetailprotocol. fromJson hands that sub-object back to the nested
 * instance, so both directions share one key.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分配客服
 *
 */
public class VisitChatLoginResultProtocol extends BaseProtocol {
	private static final long serialVersionUID = -7614064579328129477L;
	/** 访客id */
	private String visitID;
	/** 接待客服组策略ID */
	private int customerserviceplanID;
	/** 接待客服详细信息 */
	private CustomerServiceDetailProtocol customerServiceDetailProtocol;
	
	/**
	 * @return the visitID
	 */
	public String getVisitID() {
		return visitID;
	}
	/**
	 * @param visitID the visitID to set
	 */
	public void setVisitID(String visitID) {
		this.visitID = visitID;
	}
	
	/**
	 * @return the customerserviceplanID
	 */
	public int getCustomerserviceplanID() {
		return customerserviceplanID;
	}
	/**
	 * @param customerserviceplanID the customerserviceplanID to set
	 */
	public void setCustomerserviceplanID(int customerserviceplanID) {
		this.customerserviceplanID = customerserviceplanID;
	}
	/**
	 * @return the customerServiceDetailProtocol
	 */
	public CustomerServiceDetailProtocol getCustomerServiceDetailProtocol() {
		return customerServiceDetailProtocol;
	}
	/**
	 * @param customerServiceDetailProtocol the customerServiceDetailProtocol to set
	 */
	public void setCustomerServiceDetailProtocol(
			CustomerServiceDetailProtocol customerServiceDetailProtocol) {
		this.customerServiceDetailProtocol = customerServiceDetailProtocol;
	}
	/**
	 * 分配客服结果构造函数
	 */
	public VisitChatLoginResultProtocol() {
		initialize();
	}
	/**
	 * @see BaseProtocol#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		// The first initialize, from the constructor, creates the nested object. Later calls reset
		// that same instance in place, so a reference taken from the getter is still the one this
		// object serializes.
		if(customerServiceDetailProtocol == null){
			customerServiceDetailProtocol = new CustomerServiceDetailProtocol();
		}else{
			customerServiceDetailProtocol.initialize();
		}
		this.visitID = "";
		this.customerserviceplanID = 0;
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
			json.put("customerserviceplanid", this.customerserviceplanID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("customerservicedetailprotocol", this.customerServiceDetailProtocol.toJson());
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
			// A missing or non-object customerservicedetailprotocol makes getJSONObject throw, and
			// the catch clears the nested details rather than keeping the previous agent's.
			this.customerServiceDetailProtocol.fromJson(json.getJSONObject("customerservicedetailprotocol"));
		} catch (JSONException e) {
			this.customerServiceDetailProtocol.initialize();
			e.printStackTrace();
		}
		try {
			// Unlike the nested details, visitid and customerserviceplanid keep their prior values
			// when absent or unreadable, because their catches only print.
			this.visitID = json.getString("visitid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			this.customerserviceplanID = json.getInt("customerserviceplanid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
