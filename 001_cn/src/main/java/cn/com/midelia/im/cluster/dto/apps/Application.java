package cn.com.midelia.im.cluster.dto.apps;

import java.io.Serializable;

/**
 * An application entry, grouped in the cluster by the position it shows at.
 */
public class Application implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Nullable; the cluster groups applications by this value.
	 */
	private Integer position;

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}
}
