/*
 * Links one application to one company level as that level's default authority, identified by a
 * key made of an app id and a level id.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 应用在指定级别下默认权限
 */
public class WytIndustryApplicationsAuthorityByCorpLevel implements Serializable {

	private static final long serialVersionUID = 858583357462618163L;

	private WytIndustryApplicationsAuthorityByCorpLevelId id;
	/**
	 * Both associations start as empty objects so the two-id constructor can set their ids
	 * directly; the key stays null after the no-argument constructor.
	 */
	private WytIndustryApplications app = new WytIndustryApplications();
	private WytCorpLevel corpLevel =  new WytCorpLevel();
	
	public WytIndustryApplicationsAuthorityByCorpLevel() {
		super();
	}



	public WytCorpLevel getCorpLevel() {
		return corpLevel;
	}



	public void setCorpLevel(WytCorpLevel corpLevel) {
		this.corpLevel = corpLevel;
	}



	/**
	 * Writes the same app id and level id into the key and into both associated objects, keeping
	 * the three in step.
	 */
	public WytIndustryApplicationsAuthorityByCorpLevel(Integer appId,
			Integer corpLevelId) {
		super();
		this.id = new WytIndustryApplicationsAuthorityByCorpLevelId(appId,corpLevelId);
		this.app.setId(appId);
		this.corpLevel.setId(corpLevelId);
	}



	public WytIndustryApplicationsAuthorityByCorpLevelId getId() {
		return id;
	}

	public void setId(WytIndustryApplicationsAuthorityByCorpLevelId id) {
		this.id = id;
	}

	public WytIndustryApplications getApp() {
		return app;
	}

	public void setApp(WytIndustryApplications app) {
		this.app = app;
	}

	
}
