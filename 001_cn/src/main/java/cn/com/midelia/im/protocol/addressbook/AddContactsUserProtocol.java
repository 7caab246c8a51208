/*
 * Adds no fields or behaviour; all state and JSON mapping come from ContactsUserBaseProtocol.
 */
package cn.com.midelia.im.protocol.addressbook;

public class AddContactsUserProtocol extends ContactsUserBaseProtocol {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 7165364026889911216L;
	public AddContactsUserProtocol() {
	}
}
