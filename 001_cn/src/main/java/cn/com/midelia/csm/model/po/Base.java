/*
 * Base of the persisted entities: an Integer id and a deleted flag, with equality and a hash over
 * both.
 */
package cn.com.midelia.csm.model.po;

import java.io.Serializable;

/**
 * 客服系统实体的基类：id 与删除标记
 */
public abstract class Base implements Serializable {

	private static final long serialVersionUID = 2975183201557404416L;

	private Integer id;

	private boolean deleted = false;

	public Base() {
	}

	public Base(Integer id) {
		this.id = id;
	}

	public Base(Integer id, boolean deleted) {
		this.id = id;
		this.deleted = deleted;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * deleted adds 1231 or 1237 and a null id adds 0, so equal objects always hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (deleted ? 1231 : 1237);
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing getClass means two subclasses never match even with the same id. The same id
		// with different deleted flags is also unequal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		Base other = (Base) obj;
		if (deleted != other.deleted)
			return false;
		if (id == null ? other.id != null : !id.equals(other.id))
			return false;
		return true;
	}
}
