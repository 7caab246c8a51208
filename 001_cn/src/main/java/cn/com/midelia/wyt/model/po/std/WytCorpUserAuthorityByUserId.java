/*
 * Serializable key pairing a managed user's id with a managing user's id. Two keys are equal and
 * hash alike exactly when both ids match.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpUserAuthorityByUser 的联合主键：被管理的用户（id）与管理者用户
 */
public class WytCorpUserAuthorityByUserId implements Serializable {

	private static final long serialVersionUID = 632179045566861524L;

	private Integer id;
	private Integer userId;

	public WytCorpUserAuthorityByUserId() {
	}

	public WytCorpUserAuthorityByUserId(Integer id, Integer userId) {
		this.id = id;
		this.userId = userId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * For id=10, userId=3: 31*1+10=41, then 41*31+3=1274. A null id starts from 31 instead.
	 * Mutating either part while the key is stored in a hash collection hides the entry.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	/**
	 * Both ids are compared with null-aware equality, so two keys whose parts are all null are
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpUserAuthorityByUserId other = (WytCorpUserAuthorityByUserId) obj;
		if (id == null ? other.id != null : !id.equals(other.id))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
