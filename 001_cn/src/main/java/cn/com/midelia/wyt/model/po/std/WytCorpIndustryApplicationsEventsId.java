/*
 * Serializable key of an industry id and a user id, filled by the two-argument constructor or by
 * setters. Equality and hashing both use the two parts.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpIndustryApplicationsEvents 的联合主键：应用与用户
 */
public class WytCorpIndustryApplicationsEventsId implements Serializable {

	private static final long serialVersionUID = 821818041927604135L;

	private Integer industryId;
	private Integer userId;

	/**
	 * The empty constructor leaves both parts null. Set them before the key is used, because a key
	 * whose parts are both null equals every other such key.
	 */
	public WytCorpIndustryApplicationsEventsId() {
	}

	public WytCorpIndustryApplicationsEventsId(Integer industryId, Integer userId) {
		this.industryId = industryId;
		this.userId = userId;
	}

	public Integer getIndustryId() {
		return industryId;
	}

	public void setIndustryId(Integer industryId) {
		this.industryId = industryId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * A null part counts as 0. For industryId=5, userId=7: 31*1+5=36, then 36*31+7=1123. Changing
	 * a part while the key sits in a HashMap or HashSet changes this value, and the entry can no
	 * longer be found.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((industryId == null) ? 0 : industryId.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	/**
	 * Compares industryId first and returns false at the first part that differs. Two nulls count
	 * as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpIndustryApplicationsEventsId other = (WytCorpIndustryApplicationsEventsId) obj;
		if (industryId == null ? other.industryId != null : !industryId.equals(other.industryId))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
