package cn.com.midelia.im.cluster.dto.base;

import java.io.Serializable;

/**
 * Base of the objects kept in the cluster's shared maps.
 */
public abstract class BaseDto implements Serializable {

	/**
	 * Kept fixed, since every cached subclass carries this class's part when serialized.
	 */
	private static final long serialVersionUID = 1L;

}
