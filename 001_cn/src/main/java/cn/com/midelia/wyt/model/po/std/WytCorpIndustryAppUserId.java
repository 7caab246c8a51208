/*
 * Composite key pairing an app id with a user id; it compares and hashes both Integer fields in
 * app-then-user order, counting a null id as 0 in the hash.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpIndustryAppUser 的联合主键：应用与用户
 */
public class WytCorpIndustryAppUserId implements Serializable {

	private static final long serialVersionUID = 448357177112584591L;

	private Integer appId;
	private Integer userId;

	public WytCorpIndustryAppUserId() {
	}

	public WytCorpIndustryAppUserId(Integer appId, Integer userId) {
		this.appId = appId;
		this.userId = userId;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((appId == null) ? 0 : appId.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Checked before the cast, so a null or an object of another class returns false instead
		// of throwing ClassCastException.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpIndustryAppUserId other = (WytCorpIndustryAppUserId) obj;
		// Each id is compared with equals, not ==, so equal Integer values outside the small
		// cached range still match.
		if (appId == null ? other.appId != null : !appId.equals(other.appId))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
