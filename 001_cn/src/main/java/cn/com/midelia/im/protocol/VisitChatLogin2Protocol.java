/*
 * Carries a forced assignment of a visitor to one named customer service agent. It holds the
 * visitor id, the agent's numeric id and login name, and the visitor's last page URL, page title
 * and first referrer. The constructor runs initialize, which sets visitID to null, the agent id to
 * 0 and the other strings to empty. toJson layers these fields onto the base object's JSON, and
 * fromJson reads them back after the base fields. Each key is written and read in its own try
 * block, so one bad field does not stop the rest.
 */
package cn.com.midelia.im.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 强制分配客服
 *
 */
public class VisitChatLogin2Protocol extends BaseProtocol {
	private static final long serialVersionUID = -186539424941092091L;
	/** 访客id */
	private String visitID;
	/** 接待客服id */
	private int customerServiceID;
	/** 接待客服loginName */
	private String customerServiceLoginName;
	/** 最后访问网址 */
	private String pageUrl;
	/** 最后访问网页标题 */
	private String pageTitle;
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
	 * @return the customerServiceLoginName
	 */
	public String getCustomerServiceLoginName() {
		return customerServiceLoginName;
	}

	/**
	 * @param customerServiceLoginName
	 *            the customerServiceLoginName to set
	 */
	public void setCustomerServiceLoginName(String customerServiceLoginName) {
		this.customerServiceLoginName = customerServiceLoginName;
	}

	/**
	 * 
	 * 强制分配客服构造函数
	 */
	public VisitChatLogin2Protocol() {
		initialize();
	}

	/**
	 * @see BaseProtocol#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		this.visitID = null;
		this.customerServiceID = 0;
		this.pageTitle = "";
		this.pageUrl = "";
		this.referrer = "";
		this.customerServiceLoginName = "";
	}

	/**
	 * @see BaseProtocol#toJson()
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		try {
			// visitid is left out of the JSON when visitID is null, which is its value after
			// initialize; fromJson maps an absent key back to null, so an unset id stays unset
			// across a round trip.
			if (visitID != null)
				json.put("visitid", this.visitID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("customerserviceid", this.customerServiceID);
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
		try {

			json.put("referrer", this.referrer);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			json.put("customerserviceloginname", this.customerServiceLoginName);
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

			// A null argument returns before any field is touched, so the object keeps whatever it
			// held; unlike most sibling protocols it does not call initialize here.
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
			// customerserviceid and customerserviceloginname fall back to 0 and empty both when
			// absent and when present but unreadable; for example "customerserviceid":"abc" makes
			// getInt throw and the catch sets 0.
			if (json.has("customerserviceid")) {
				this.customerServiceID = json.getInt("customerserviceid");
			} else {
				this.customerServiceID = 0;
			}
		} catch (JSONException e) {
			this.customerServiceID = 0;
			e.printStackTrace();
		}
		try {
			if (json.has("customerserviceloginname")) {
				this.customerServiceLoginName = json
						.getString("customerserviceloginname");
			} else {
				this.customerServiceLoginName = "";
			}
		} catch (JSONException e) {
			this.customerServiceLoginName = "";
			e.printStackTrace();
		}
		try {
			// The page fields have no has() check: a missing key makes getString throw and the
			// catch resets the field to empty, so a missing key and a bad value end the same way.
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
		try {
			this.referrer = json.getString("referrer");
		} catch (JSONException e) {
			this.referrer = "";
			e.printStackTrace();
		}
	}

}
