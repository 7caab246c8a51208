/*
 * Carries a visitor's login request: an optional visitor id, the customer service group plan id,
 * and the last page title, page URL and first referrer. The constructor runs initialize, which
 * sets visitID to null, the plan id to 0 and the strings to empty. toJson adds these fields to the
 * base object's JSON, and fromJson reads them back after the base fields, each in its own try
 * block.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客登录请求协议
 *
 */
public class VisitLoginProtocol extends BaseProtocol {
	private static final long serialVersionUID = -8251847322678612072L;
	/** 访客id */
	private String visitID;
	/** 接待客服组策略id */
	private int customerServicePlanID;
	/** 最后访问的页面标题 */
	private String pageTitle;
	/** 最后访问的网页 */
	private String pageUrl;
	/** 初始访问网址*/
	private String referrer;
	

	/**
	 * @return the referrer
	 */
	public String getReferrer() {
		return referrer;
	}

	/**
	 * @param referrer the referrer to set
	 */
	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	/**
	 * @return the visitID
	 */
	public String getVisitID() {
		return visitID;
	}

	/**
	 * @param visitID
	 *            the visitID to set
	 */
	public void setVisitID(String visitID) {
		this.visitID = visitID;
	}

	/**
	 * @return the customerServicePlanID
	 */
	public int getCustomerServicePlanID() {
		return customerServicePlanID;
	}

	/**
	 * @param customerServicePlanID
	 *            the customerServicePlanID to set
	 */
	public void setCustomerServicePlanID(int customerServicePlanID) {
		this.customerServicePlanID = customerServicePlanID;
	}

	/**
	 * @return the pageTitle
	 */
	public String getPageTitle() {
		return pageTitle;
	}

	/**
	 * @param pageTitle
	 *            the pageTitle to set
	 */
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	/**
	 * @return the pageUrl
	 */
	public String getPageUrl() {
		return pageUrl;
	}

	/**
	 * @param pageUrl
	 *            the pageUrl to set
	 */
	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	/**
	 * 访客登录请求协议构造函数
	 */
	public VisitLoginProtocol() {
		initialize();
	}

	/**
	 * @see BaseProtocol#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		this.visitID = null;
		this.customerServicePlanID = 0;
		this.referrer = "";
		this.pageTitle = "";
		this.pageUrl = "";
	}

	/**
	 * @see BaseProtocol#toJson()
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// A null visitID, the state after initialize, leaves visitid out of the JSON. fromJson
			// turns a missing visitid back into null, so an unset id stays unset across the wire.
			if (visitID != null)
				json.put("visitid", this.visitID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("customerserviceplanid", this.customerServicePlanID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("referrer", this.referrer);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("pagetitle", this.pageTitle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {

			json.put("pageurl", this.pageUrl);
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

			// A null argument returns at once without calling initialize, leaving every field as
			// it was.
			return;
		}
		super.fromJson(json);
		try {
			if (json.has("visitid")) {
				this.visitID = json.getString("visitid");
			} else {
				this.visitID = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// For the plan id, referrer, page title and page URL, a missing or unreadable value
			// falls back to 0 or empty in the catch. These four fields therefore never keep values
			// from an earlier fromJson; for example, no pageurl key gives an empty pageUrl.
			this.customerServicePlanID = json.getInt("customerserviceplanid");
		} catch (JSONException e) {
			this.customerServicePlanID = 0;
			e.printStackTrace();
		}
		try {
			this.referrer = json.getString("referrer");
		} catch (JSONException e) {
			this.referrer = "";
			e.printStackTrace();
		}
		try {
			this.pageTitle = json.getString("pagetitle");
		} catch (JSONException e) {
			this.pageTitle = "";
			e.printStackTrace();
		}
		try {
			this.pageUrl = json.getString("pageurl");
		} catch (JSONException e) {
			this.pageUrl = "";
			e.printStackTrace();
		}
	}

}
