/*
 * Serializable two-part key pairing an application id with a role id. Two keys are equal, and hash
 * alike, exactly when both parts match, with null matching only null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpIndustryApplicationsAuthority 的联合主键：应用（id）与角色
 */
public class WytCorpIndustryApplicationsAuthorityId implements Serializable {

	private static final long serialVersionUID = 745614159128816083L;

	private Integer id;
	private Integer roleId;

	public WytCorpIndustryApplicationsAuthorityId() {
	}

	public WytCorpIndustryApplicationsAuthorityId(Integer id, Integer roleId) {
		this.id = id;
		this.roleId = roleId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	/**
	 * Folds the parts with multiplier 31 starting from 1, and a null part counts as 0. For id=2,
	 * roleId=3 this gives 31*1+2=33, then 31*33+3=1026, while (3,2) gives 1056, so the order of
	 * the parts matters.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((roleId == null) ? 0 : roleId.hashCode());
		return result;
	}

	/**
	 * The getClass comparison means an instance of a subclass never equals an instance of this
	 * class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpIndustryApplicationsAuthorityId other = (WytCorpIndustryApplicationsAuthorityId) obj;
		if (id == null ? other.id != null : !id.equals(other.id))
			return false;
		if (roleId == null ? other.roleId != null : !roleId.equals(other.roleId))
			return false;
		return true;
	}
}
