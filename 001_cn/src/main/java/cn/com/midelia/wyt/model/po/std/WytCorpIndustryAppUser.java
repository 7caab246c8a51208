/*
 * Links one corporate industry application to one user and records that user's account name for
 * the application. The id constructor writes the same two ids into the composite key and into both
 * stubs.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业所拥有应用与创建企业下的用户关联
 */
public class WytCorpIndustryAppUser implements Serializable {

	private static final long serialVersionUID = -2243756763765779826L;

	private WytCorpIndustryAppUserId id;

	private WytCorpIndustryApplications industryApp = new WytCorpIndustryApplications();// 企业行业应用

	private WytUser user = new WytUser();// 用户

	/**
	 * Stored as given, with no format or null check.
	 */
	private String appAccount;// 各个行业应用的账号

	/**
	 * Leaves id and appAccount null; only the stubs exist.
	 */
	public WytCorpIndustryAppUser() {
	}

	/**
	 * The argument order is appId, then userId, and the key is built in that same order.
	 */
	public WytCorpIndustryAppUser(Integer appId, Integer userId, String appAccount) {
		industryApp.setId(appId);
		user.setId(userId);
		this.id = new WytCorpIndustryAppUserId(appId, userId);
		this.appAccount = appAccount;
	}

	public WytCorpIndustryApplications getIndustryApp() {
		return industryApp;
	}

	public WytCorpIndustryAppUserId getId() {
		return id;
	}

	public void setId(WytCorpIndustryAppUserId id) {
		this.id = id;
	}

	public void setIndustryApp(WytCorpIndustryApplications industryApp) {
		this.industryApp = industryApp;
	}

	public WytUser getUser() {
		return user;
	}

	public void setUser(WytUser user) {
		this.user = user;
	}

	public String getAppAccount() {
		return appAccount;
	}

	public void setAppAccount(String appAccount) {
		this.appAccount = appAccount;
	}
}
