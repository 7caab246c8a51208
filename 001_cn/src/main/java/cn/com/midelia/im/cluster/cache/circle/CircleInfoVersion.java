package cn.com.midelia.im.cluster.cache.circle;

import java.io.Serializable;

/**
 * A circle id with its version, as listed per corp.
 */
public class CircleInfoVersion implements Serializable {

	/**
	 * Kept fixed, since serialized copies in the cluster are read back against this id.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer version;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
