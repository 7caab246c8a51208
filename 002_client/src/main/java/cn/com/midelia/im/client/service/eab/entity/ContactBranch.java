/*
 * Adds nothing to Branch and serves only as its own distinct type.
 */
package cn.com.midelia.im.client.service.eab.entity;

public class ContactBranch extends Branch {


	public ContactBranch() {
	}
}
