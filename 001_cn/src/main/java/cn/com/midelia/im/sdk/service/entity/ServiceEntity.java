/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.midelia.im.sdk.service.entity;

public class ServiceEntity {
	
}
