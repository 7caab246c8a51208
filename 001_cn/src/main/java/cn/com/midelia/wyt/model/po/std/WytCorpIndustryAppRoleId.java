/*
 * Composite key pairing a role id with an app id, in that field order; equals matches both ids,
 * with nulls equal to each other, and hashCode mixes them in the same order.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpIndustryAppRole 的联合主键：角色与应用
 */
public class WytCorpIndustryAppRoleId implements Serializable {

	private static final long serialVersionUID = 1090022088600640769L;

	private Integer roleId;
	private Integer appId;

	public WytCorpIndustryAppRoleId() {
	}

	public WytCorpIndustryAppRoleId(Integer roleId, Integer appId) {
		this.roleId = roleId;
		this.appId = appId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Order matters: role 1 with app 2 hashes to 32×31+2=994, while role 2 with app 1 hashes
		// to 33×31+1=1024, so swapped ids do not share a hash here.
		result = prime * result + ((roleId == null) ? 0 : roleId.hashCode());
		result = prime * result + ((appId == null) ? 0 : appId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpIndustryAppRoleId other = (WytCorpIndustryAppRoleId) obj;
		if (roleId == null ? other.roleId != null : !roleId.equals(other.roleId))
			return false;
		if (appId == null ? other.appId != null : !appId.equals(other.appId))
			return false;
		return true;
	}
}
