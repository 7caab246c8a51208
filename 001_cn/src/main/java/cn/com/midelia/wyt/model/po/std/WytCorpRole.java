/*
 * Models one role inside a corporation. It holds the role's id, its owning WytCorpInfo, an
 * optional branch id, the role name, a corp-level flag, and lists of the user-role, authority,
 * industry-application, right and announcement records linked to it. Apart from isEditable, every
 * member only stores or returns a field. isEditable checks the role name against four default role
 * names read from the shared ConfigurationManager singleton.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.im.cluster.config.ConfigurationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * WytCorpRole entity.
 * 
 */
public class WytCorpRole implements Serializable {

	private static final long serialVersionUID = -8604393778185812203L;

	// Fields
	private Integer id;
	/**
	 * The three-argument constructor sets both the corporation and branchId, while the
	 * six-argument constructor sets only the corporation and leaves branchId null.
	 */
	private WytCorpInfo wytCorpInfo;
	private Integer branchId;
	private String roleName;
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
    
    /**
	 * @return true if the role name is one of the configured default role names
	 */
	public boolean isEditable() {
				
		// The four names are fetched on every call rather than cached, so each call costs four
		// configuration lookups.
		ConfigurationManager cfgMng = ConfigurationManager.getInstance();
		String[] sysRoles = {cfgMng.getString("DefaultBranchAdminRoleName"),
				cfgMng.getString("DefaultBranchUserRoleName"),
				cfgMng.getString("DefaultCorpAdminRoleName"),
				cfgMng.getString("DefaultCorpUserRoleName")};
		// ArrayUtils.indexOf compares with equals, so the match is exact and case-sensitive, and
		// -1 means no match. A null roleName matches only if one of the four looked-up entries is
		// itself null.
		if(ArrayUtils.indexOf(sysRoles, roleName) == -1){
			return false;
		}
		return true;
	}

	/**
	 * These lists start as empty ArrayLists, so a role built by the default or three-argument
	 * constructor returns an empty list, not null. Setters and the six-argument constructor store
	 * the caller's list reference as is, so later changes to that list show up here, and a null
	 * argument leaves the field null.
	 */
	private List<WytCorpUserRole> wytCorpUserRoles = new ArrayList<WytCorpUserRole>(0);
	private List<WytCorpUserAuthorityByRole> wytCorpUserAuthorityByRoles = new ArrayList<WytCorpUserAuthorityByRole>(
			0);
	private List<WytCorpBranchAuthorityByRole> wytCorpBranchAuthorityByRoles = new ArrayList<WytCorpBranchAuthorityByRole>(
			0);
	private List<WytCorpIndustryApplications> wytCorpIndustryApplications = new ArrayList<WytCorpIndustryApplications>(0);
	private List<WytCorpRoleRight> corpRoleRightList = new ArrayList<WytCorpRoleRight>(0);
	private List<WytCorpAnnouncement> announces = new ArrayList<WytCorpAnnouncement>(0);

	/**
	 * @return the announces
	 */
	public List<WytCorpAnnouncement> getAnnounces() {
		return announces;
	}

	/**
	 * @param announces the announces to set
	 */
	public void setAnnounces(List<WytCorpAnnouncement> announces) {
		this.announces = announces;
	}

	// Constructors

	/** default constructor */
	public WytCorpRole() {
	}
	
	/**
	 * Leaves id null, every list empty and corpLevel false.
	 */
	public WytCorpRole(WytCorpInfo corpInfo, Integer branchId, String roleName) {
		this.wytCorpInfo = corpInfo;
		this.roleName = roleName;
		this.branchId = branchId;
	}

	/**
	 * Only three of the six lists come from the arguments; the industry-application, role-right
	 * and announcement lists stay empty and branchId stays null.
	 */
	public WytCorpRole(Integer id, WytCorpInfo wytCorpInfo, String roleName,
			List<WytCorpUserRole> wytCorpUserRoles,
			List<WytCorpUserAuthorityByRole> wytCorpUserAuthorityByRoles,
			List<WytCorpBranchAuthorityByRole> wytCorpBranchAuthorityByRoles) {
		this.id = id;
		this.wytCorpInfo = wytCorpInfo;
		this.roleName = roleName;
		this.wytCorpUserRoles = wytCorpUserRoles;
		this.wytCorpUserAuthorityByRoles = wytCorpUserAuthorityByRoles;
		this.wytCorpBranchAuthorityByRoles = wytCorpBranchAuthorityByRoles;
	}

	// Property accessors

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public WytCorpInfo getWytCorpInfo() {
		return this.wytCorpInfo;
	}

	public void setWytCorpInfo(WytCorpInfo wytCorpInfo) {
		this.wytCorpInfo = wytCorpInfo;
	}

	public String getRoleName() {
		return this.roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public List<WytCorpUserRole> getWytCorpUserRoles() {
		return this.wytCorpUserRoles;
	}

	public void setWytCorpUserRoles(List<WytCorpUserRole> wytCorpUserRoles) {
		this.wytCorpUserRoles = wytCorpUserRoles;
	}

	public List<WytCorpUserAuthorityByRole> getWytCorpUserAuthorityByRoles() {
		return this.wytCorpUserAuthorityByRoles;
	}

	public void setWytCorpUserAuthorityByRoles(
			List<WytCorpUserAuthorityByRole> wytCorpUserAuthorityByRoles) {
		this.wytCorpUserAuthorityByRoles = wytCorpUserAuthorityByRoles;
	}

	public List<WytCorpBranchAuthorityByRole> getWytCorpBranchAuthorityByRoles() {
		return this.wytCorpBranchAuthorityByRoles;
	}

	public void setWytCorpBranchAuthorityByRoles(
			List<WytCorpBranchAuthorityByRole> wytCorpBranchAuthorityByRoles) {
		this.wytCorpBranchAuthorityByRoles = wytCorpBranchAuthorityByRoles;
	}

	/**
	 * @return the branchId
	 */
	public Integer getBranchId() {
		return branchId;
	}

	/**
	 * @param branchId the branchId to set
	 */
	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	/**
	 * @return the wytCorpIndustryApplications
	 */
	public List<WytCorpIndustryApplications> getWytCorpIndustryApplications() {
		return wytCorpIndustryApplications;
	}

	/**
	 * @param wytCorpIndustryApplications the wytCorpIndustryApplications to set
	 */
	public void setWytCorpIndustryApplications(
			List<WytCorpIndustryApplications> wytCorpIndustryApplications) {
		this.wytCorpIndustryApplications = wytCorpIndustryApplications;
	}

	public List<WytCorpRoleRight> getCorpRoleRightList() {
		return corpRoleRightList;
	}

	public void setCorpRoleRightList(List<WytCorpRoleRight> corpRoleRightList) {
		this.corpRoleRightList = corpRoleRightList;
	}

}
