/*
 * Links one application to one role, keyed by a pair of app id and role id.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytIndustryApplicationsAuthorityByRole implements Serializable {

	private static final long serialVersionUID = 8746018159846463961L;
	
	private WytIndustryApplicationsAuthorityByRoleId id;
    
	/**
	 * Created eagerly so the two-id constructor can set ids on them without null checks.
	 */
	private WytIndustryApplications app = new WytIndustryApplications();
	private WytRole role = new WytRole();

	public WytIndustryApplicationsAuthorityByRole() {
	}

	public WytIndustryApplicationsAuthorityByRoleId getId() {
		return id;
	}

	public void setId(WytIndustryApplicationsAuthorityByRoleId id) {
		this.id = id;
	}

	public WytIndustryApplications getApp() {
		return app;
	}

	public void setApp(WytIndustryApplications app) {
		this.app = app;
	}

	public WytRole getRole() {
		return role;
	}

	public void setRole(WytRole role) {
		this.role = role;
	}

	/**
	 * Fills the key and both associations with the same app and role ids.
	 */
	public WytIndustryApplicationsAuthorityByRole(Integer appId,Integer roleId) {
		super();
		this.id = new WytIndustryApplicationsAuthorityByRoleId(appId,roleId);
		this.app.setId(appId);
		this.role.setId(roleId);
	}
	

	/**
	 * Sets only the key; app and role keep their empty defaults with no ids, so they do not mirror
	 * the key.
	 */
	public WytIndustryApplicationsAuthorityByRole(
			WytIndustryApplicationsAuthorityByRoleId id) {
		super();
		this.id = id;
	}
	
}
