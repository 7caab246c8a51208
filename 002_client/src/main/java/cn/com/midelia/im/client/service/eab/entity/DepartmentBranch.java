/*
 * A Branch subtype with no fields or behaviour of its own.
 */
package cn.com.midelia.im.client.service.eab.entity;

public class DepartmentBranch extends Branch {


	public DepartmentBranch() {
	}
}
