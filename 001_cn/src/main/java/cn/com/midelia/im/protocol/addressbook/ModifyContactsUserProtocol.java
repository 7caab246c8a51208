/*
 * Adds nothing to ContactsUserBaseProtocol beyond an empty public no-argument constructor.
 */
package cn.com.midelia.im.protocol.addressbook;

public class ModifyContactsUserProtocol extends ContactsUserBaseProtocol {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 9048512122513445957L;

	public ModifyContactsUserProtocol() {
	}
}
