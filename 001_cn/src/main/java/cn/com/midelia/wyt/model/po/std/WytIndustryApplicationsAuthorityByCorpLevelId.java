/*
 * Composite key pairing an application id with a company level id; both parts are boxed Integers
 * and may be null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytIndustryApplicationsAuthorityByCorpLevelId implements Serializable {

	private static final long serialVersionUID = 6352452098943204853L;
	
	private Integer appId;
	private Integer corpLevelId;


	public WytIndustryApplicationsAuthorityByCorpLevelId() {
		super();
	}

	/**
	 * Stores the two ids as given, with no checks on null or range.
	 */
	public WytIndustryApplicationsAuthorityByCorpLevelId(Integer appId,
			Integer corpLevelId) {
		super();
		this.appId = appId;
		this.corpLevelId = corpLevelId;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Integer getCorpLevelId() {
		return corpLevelId;
	}

	public void setCorpLevelId(Integer corpLevelId) {
		this.corpLevelId = corpLevelId;
	}


	
}
