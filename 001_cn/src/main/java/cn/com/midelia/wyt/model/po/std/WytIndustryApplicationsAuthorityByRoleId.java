/*
 * Combines an app id and a role id into one key value; equals and hashCode both use the two
 * fields, so keys built from the same pair match in hash-based collections.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytIndustryApplicationsAuthorityByRole 的联合主键：应用与角色
 */
public class WytIndustryApplicationsAuthorityByRoleId implements Serializable {

	private static final long serialVersionUID = 139230004378798092L;

	private Integer appId;
	private Integer roleId;

	public WytIndustryApplicationsAuthorityByRoleId() {
	}

	public WytIndustryApplicationsAuthorityByRoleId(Integer appId, Integer roleId) {
		this.appId = appId;
		this.roleId = roleId;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	@Override
	public int hashCode() {
		// Same fold as the other key classes: appId 3 and roleId 4 give 31*(31*1+3)+4 = 1058, and
		// a null field adds 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((appId == null) ? 0 : appId.hashCode());
		result = prime * result + ((roleId == null) ? 0 : roleId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact class check means this key never equals a WytIndustryApplicationsAuthorityId
		// holding the same two ids, since that is a different class.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytIndustryApplicationsAuthorityByRoleId other = (WytIndustryApplicationsAuthorityByRoleId) obj;
		// A null field matches only a null field in the other key; otherwise Integer.equals
		// compares the values.
		if (appId == null ? other.appId != null : !appId.equals(other.appId))
			return false;
		if (roleId == null ? other.roleId != null : !roleId.equals(other.roleId))
			return false;
		return true;
	}
}
