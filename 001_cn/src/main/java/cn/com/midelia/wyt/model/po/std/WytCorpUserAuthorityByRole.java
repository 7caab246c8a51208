/*
 * Records the permissions one user holds through one role: talk and view default on, change and
 * auth default off. It also holds the user who granted them, and every member only stores or
 * returns a field.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpUserAuthorityByRole entity.
 * 
 */
public class WytCorpUserAuthorityByRole implements Serializable {

	private static final long serialVersionUID = -898867027897286889L;

	private WytCorpUserAuthorityByRoleId id;
	private WytCorpRole wytCorpRole;
	private WytUser wytUser;
	private boolean canTalk = true;
	private boolean canView = true;
	private boolean canChange = false;
	private boolean canAuth = false;
	/**
	 * The placeholder object lets the six-argument constructor record the granting user by id
	 * alone; setGrantUser replaces it.
	 */
	private WytUser grantUser = new WytUser();
	
	/**
	 * @return the grantUser
	 */
	public WytUser getGrantUser() {
		return grantUser;
	}

	/**
	 * @param grantUser the grantUser to set
	 */
	public void setGrantUser(WytUser grantUser) {
		this.grantUser = grantUser;
	}


	// Constructors

	/** default constructor */
	public WytCorpUserAuthorityByRole() {
	}

	/**
	 * wytCorpRole and wytUser are left null; only the key, the four flags and the grant id are
	 * set.
	 */
	public WytCorpUserAuthorityByRole(WytCorpUserAuthorityByRoleId id,
			boolean canTalk, boolean canView, boolean canChange,
			boolean canAuth, Integer grantId) {
		this.id = id;
		this.canTalk = canTalk;
		this.canView = canView;
		this.canChange = canChange;
		this.canAuth = canAuth;
		grantUser.setId(grantId);
	}

	public WytCorpUserAuthorityByRoleId getId() {
		return this.id;
	}

	public void setId(WytCorpUserAuthorityByRoleId id) {
		this.id = id;
	}

	
	public WytCorpRole getWytCorpRole() {
		return this.wytCorpRole;
	}

	public void setWytCorpRole(WytCorpRole wytCorpRole) {
		this.wytCorpRole = wytCorpRole;
	}

	
	public WytUser getWytUser() {
		return this.wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	
	public boolean isCanTalk() {
		return this.canTalk;
	}

	public void setCanTalk(boolean canTalk) {
		this.canTalk = canTalk;
	}

	
	public boolean isCanView() {
		return this.canView;
	}

	public void setCanView(boolean canView) {
		this.canView = canView;
	}

	
	public boolean isCanChange() {
		return this.canChange;
	}

	public void setCanChange(boolean canChange) {
		this.canChange = canChange;
	}

	
	public boolean isCanAuth() {
		return this.canAuth;
	}

	public void setCanAuth(boolean canAuth) {
		this.canAuth = canAuth;
	}

}
