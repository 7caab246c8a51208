/*
 * Links one corporate role to one corporate industry application, keyed by a role-and-application
 * id pair. The id constructor keeps the key and the two stubs in step.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 企业所拥有应用与角色关联
 */
public class WytCorpIndustryAppRole implements Serializable{

	private static final long serialVersionUID = 111284236881051948L;

	private WytCorpIndustryAppRoleId id;//ID

	/**
	 * Created eagerly so that the id constructor can set the role id without a null check.
	 */
	private WytCorpRole wytCorpRole = new WytCorpRole();//企业角色

	private WytCorpIndustryApplications industryApp = new WytCorpIndustryApplications();//企业行业应用
	
	
	public WytCorpIndustryAppRole(){}
	
	public WytCorpIndustryAppRole(Integer roleId, Integer appId){
		// The same roleId and appId go into the key and into both stubs, so all three agree after
		// construction.
		this.id = new WytCorpIndustryAppRoleId(roleId, appId);
		this.wytCorpRole.setId(roleId);
		this.industryApp.setId(appId);
	}

	/**构造器2
	 * WytCorpIndustryAppRole
	 * @param id
	 * @param wytCorpRole
	 * @param industryApp
	 */
	public WytCorpIndustryAppRole(WytCorpIndustryAppRoleId id, WytCorpRole wytCorpRole,
			WytCorpIndustryApplications industryApp) {
		// Stores the three arguments as given. Nothing checks that id matches the stubs' ids, and
		// a null argument replaces the eager stub with null.
		super();
		this.id = id;
		this.wytCorpRole = wytCorpRole;
		this.industryApp = industryApp;
	}

	public WytCorpRole getWytCorpRole() {
		return wytCorpRole;
	}

	public void setWytCorpRole(WytCorpRole wytCorpRole) {
		this.wytCorpRole = wytCorpRole;
	}


	public WytCorpIndustryAppRoleId getId() {
		return id;
	}

	public void setId(WytCorpIndustryAppRoleId id) {
		this.id = id;
	}

	public WytCorpIndustryApplications getIndustryApp() {
		return industryApp;
	}

	public void setIndustryApp(WytCorpIndustryApplications industryApp) {
		this.industryApp = industryApp;
	}
	
}
