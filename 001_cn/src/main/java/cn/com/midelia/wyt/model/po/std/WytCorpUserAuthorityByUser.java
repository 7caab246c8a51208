/*
 * Records the permissions a user holds directly, not through a role. It uses the same four flags
 * and defaults as the role-based record, plus a corp-level flag and two WytUser references. Every
 * member only stores or returns a field. Unlike the role-based record, the default constructor
 * here gives a non-null key.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpUserAuthorityByUser entity.
 */
public class WytCorpUserAuthorityByUser implements Serializable {

	private static final long serialVersionUID = -884983627744583139L;

	private WytCorpUserAuthorityByUserId id;
	private WytUser wytUserByUserId;
	private WytUser wytUserById;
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
	 * No constructor sets this primitive, so it stays false until setCorpLevel is called.
	 */
	private boolean corpLevel;
    
    public boolean isCorpLevel(){
    	return corpLevel;
    }
    
    public void setCorpLevel(boolean corpLevel){
    	this.corpLevel = corpLevel;
    }

	// Constructors

	/** default constructor */
	public WytCorpUserAuthorityByUser() {
		// An empty key object is created so getId() is non-null on a default-built record. The
		// six-argument constructor instead stores whatever key it is given, which may be null.
		this.id = new WytCorpUserAuthorityByUserId();
	}

	/**
	 * Both WytUser references are left null, and corpLevel stays false.
	 */
	public WytCorpUserAuthorityByUser(WytCorpUserAuthorityByUserId id,
			boolean canTalk, boolean canView, boolean canChange,
			boolean canAuth, Integer grantId) {
		this.id = id;
		this.canTalk = canTalk;
		this.canView = canView;
		this.canChange = canChange;
		this.canAuth = canAuth;
		grantUser.setId(grantId);
	}

	public WytCorpUserAuthorityByUserId getId() {
		return this.id;
	}

	public void setId(WytCorpUserAuthorityByUserId id) {
		this.id = id;
	}

	
	public WytUser getWytUserByUserId() {
		return this.wytUserByUserId;
	}

	public void setWytUserByUserId(WytUser wytUserByUserId) {
		this.wytUserByUserId = wytUserByUserId;
	}

	
	
	public WytUser getWytUserById() {
		return this.wytUserById;
	}

	public void setWytUserById(WytUser wytUserById) {
		this.wytUserById = wytUserById;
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

}
