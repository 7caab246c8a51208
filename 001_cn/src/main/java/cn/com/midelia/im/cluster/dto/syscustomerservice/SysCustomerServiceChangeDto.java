/*
 * Serializable class with no fields, carrying no data beyond its type.
 */
package cn.com.midelia.im.cluster.dto.syscustomerservice;

import java.io.Serializable;

public class SysCustomerServiceChangeDto implements Serializable {

	private static final long serialVersionUID = 1L;
	
}
