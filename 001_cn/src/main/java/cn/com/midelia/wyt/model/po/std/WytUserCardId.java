/*
 * Combines a user id, a card type and an extra number into one value whose equality and hash
 * depend on all three. id2 starts at 0 and the two-argument constructor leaves it there, so keys
 * built as (u, t) and as (u, t, 0) are equal.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * WytUserCard 的联合主键：用户（id）、名片类型与附加编号（群名片为群号，企业名片为企业号）
 */
public class WytUserCardId implements Serializable {

	private static final long serialVersionUID = 750956203250296529L;

	private Integer id;
	private Integer cardType;
	private Integer id2 = 0;

	public WytUserCardId() {
	}

	public WytUserCardId(Integer id, Integer cardType) {
		this.id = id;
		this.cardType = cardType;
	}

	public WytUserCardId(Integer id, Integer cardType, Integer id2) {
		this.id = id;
		this.cardType = cardType;
		this.id2 = id2;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public Integer getId2() {
		return id2;
	}

	public void setId2(Integer id2) {
		this.id2 = id2;
	}

	/**
	 * Folds id, cardType and id2 in that order with 31, and null counts as 0; for id 1, cardType 2
	 * and id2 0 the result is ((31+1)*31+2)*31+0 = 30814.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((cardType == null) ? 0 : cardType.hashCode());
		result = prime * result + ((id2 == null) ? 0 : id2.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing getClass() means that instances of a subclass never match.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WytUserCardId other = (WytUserCardId) obj;
		if (id == null ? other.id != null : !id.equals(other.id))
			return false;
		if (cardType == null ? other.cardType != null : !cardType.equals(other.cardType))
			return false;
		// A null id2 equals only another null id2, so a key whose id2 was set to null no longer
		// equals a default key whose id2 is 0.
		if (id2 == null ? other.id2 != null : !id2.equals(other.id2))
			return false;
		return true;
	}
}
