/*
 * Composite key pairing a corp id with a customer user id; two keys are equal when both ids match,
 * with null matching only null, and hashCode is built from the same two fields.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytCorpCustomer 的联合主键：企业与客户用户
 */
public class WytCorpCustomerId implements Serializable {

	private static final long serialVersionUID = 20783191249389252L;

	private Integer corpId;
	private Integer userId;

	public WytCorpCustomerId() {
	}

	public WytCorpCustomerId(Integer corpId, Integer userId) {
		this.corpId = corpId;
		this.userId = userId;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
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
		// For corpId 1 and userId 2: 31×1+1=32, then 32×31+2=994; a null corpId with userId 5
		// gives 31, then 31×31+5=966.
		result = prime * result + ((corpId == null) ? 0 : corpId.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytCorpCustomerId other = (WytCorpCustomerId) obj;
		if (corpId == null ? other.corpId != null : !corpId.equals(other.corpId))
			return false;
		if (userId == null ? other.userId != null : !userId.equals(other.userId))
			return false;
		return true;
	}
}
