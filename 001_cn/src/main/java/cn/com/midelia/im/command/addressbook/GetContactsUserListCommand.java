/*
 * Builds the caller's personal contact list: it fetches all address-book rows for the session's
 * user id, converts each into a new ContactsUserBaseProtocol and sends them in one result
 * protocol. The request carries nothing the lookup uses and is only recycled afterwards.
 */
package cn.com.midelia.im.command.addressbook;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.addressbook.ContactsUserBaseProtocol;
import cn.com.midelia.im.protocol.addressbook.GetContactsUserListResultprotocol;
import cn.com.midelia.im.protocol.addressbook.GetContactsUserListprotocol;
import cn.com.midelia.wyt.model.addressbook.biz.IPersonalAddressBookBiz;
import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetContactsUserListCommand extends
		BaseCommand<AbstractClient, GetContactsUserListprotocol> {
	@Autowired(required = true)
	private IPersonalAddressBookBiz personalAddressBookBiz;

	@Override
	public void doCommand(AbstractClient client,
			GetContactsUserListprotocol getContactsUserListprotocol) {
		try {
			GetContactsUserListResultprotocol getContactsUserListResultprotocol = new GetContactsUserListResultprotocol();

			List<WytPersonalAddressBook> personalAddressBookList = personalAddressBookBiz
					.getPersonalAddressBookList(client.getUserID());

			// A null list leaves the result's array unset, while an empty list still sets a
			// zero-length array.
			if (personalAddressBookList != null) {
				// The array is sized from the list, so three rows give indexes 0 to 2, each filled
				// by a fresh object rather than a pooled one.
				ContactsUserBaseProtocol[] contactsUsersProtocol = new ContactsUserBaseProtocol[personalAddressBookList
						.size()];
				for (int i = 0; i < personalAddressBookList.size(); i++) {
					contactsUsersProtocol[i] = new ContactsUserBaseProtocol();
					ProtocolConvert
							.WytPersonalAddressBookToContactsUserBaseProtocol(
									personalAddressBookList.get(i),
									contactsUsersProtocol[i]);
				}

				getContactsUserListResultprotocol
						.setContactsUsersProtocol(contactsUsersProtocol);
			}

			// The reply is sent even when the list is null, so the client gets an answer unless
			// the lookup throws.
			client.sendProtocol(ConProtocol.conGetContactsUserListResult, getContactsUserListResultprotocol);
		} finally {
			this.readProtocolQueue.offer(getContactsUserListprotocol);
		}

	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetContactsUserList;
	}

	@Override
	public GetContactsUserListprotocol getProtocolObject() {
		GetContactsUserListprotocol getContactsUserListprotocol = this.readProtocolQueue
				.poll();
		if (getContactsUserListprotocol == null) {
			getContactsUserListprotocol = new GetContactsUserListprotocol();
		}

		return getContactsUserListprotocol;
	}
}
