/*
 * Serializable class with no fields, carrying no data beyond its type.
 */
package cn.com.midelia.im.cluster.dto;

import java.io.Serializable;

public class DataChangeEventDto implements Serializable {

	private static final long serialVersionUID = 1L;
	
}
