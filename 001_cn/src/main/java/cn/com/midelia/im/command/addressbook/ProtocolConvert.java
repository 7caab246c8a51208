/*
 * Copies contact data field by field, in both directions, between the persisted
 * WytPersonalAddressBook entity and the ContactsUserBaseProtocol sent over the wire. The add,
 * modify and list commands use it.
 */
package cn.com.midelia.im.command.addressbook;

import cn.com.midelia.im.protocol.addressbook.ContactsUserBaseProtocol;
import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;

public class ProtocolConvert {

	/**
	 * Writes into the protocol object passed in, overwriting its ten fields; userId is not copied.
	 */
	public static void WytPersonalAddressBookToContactsUserBaseProtocol(
			WytPersonalAddressBook personalAddressBook,
			ContactsUserBaseProtocol contactsUserBaseProtocol) {
		contactsUserBaseProtocol.setId(personalAddressBook.getId());
		contactsUserBaseProtocol.setUserName(personalAddressBook.getUserName());
		contactsUserBaseProtocol.setNumber(personalAddressBook.getNumber());
		contactsUserBaseProtocol.setBranchId(personalAddressBook.getBranchId());

		contactsUserBaseProtocol.setRemarks(personalAddressBook.getRemarks());
		contactsUserBaseProtocol.setHeadUrl(personalAddressBook.getHeadUrl());
		contactsUserBaseProtocol.setEmail(personalAddressBook.getEmail());
		contactsUserBaseProtocol.setCompany(personalAddressBook.getCompany());
		contactsUserBaseProtocol.setAddress(personalAddressBook.getAddress());
		contactsUserBaseProtocol.setPos(personalAddressBook.getPos());
	}

	/**
	 * Mirrors the method above over the same ten fields, so a field added to one direction must be
	 * added to the other. The id is copied too, so callers that must not trust the client's id set
	 * it afterwards, as the add command does.
	 */
	public static void ContactsUserBaseProtocolToWytPersonalAddressBook(
			ContactsUserBaseProtocol contactsUserBaseProtocol,
			WytPersonalAddressBook personalAddressBook) {
		personalAddressBook.setId(contactsUserBaseProtocol.getId());
		personalAddressBook.setUserName(contactsUserBaseProtocol.getUserName());
		personalAddressBook.setNumber(contactsUserBaseProtocol.getNumber());
		personalAddressBook.setBranchId(contactsUserBaseProtocol.getBranchId());
		personalAddressBook.setRemarks(contactsUserBaseProtocol.getRemarks());
		personalAddressBook.setHeadUrl(contactsUserBaseProtocol.getHeadUrl());
		personalAddressBook.setEmail(contactsUserBaseProtocol.getEmail());
		personalAddressBook.setCompany(contactsUserBaseProtocol.getCompany());
		personalAddressBook.setAddress(contactsUserBaseProtocol.getAddress());
		personalAddressBook.setPos(contactsUserBaseProtocol.getPos());
	}
}
