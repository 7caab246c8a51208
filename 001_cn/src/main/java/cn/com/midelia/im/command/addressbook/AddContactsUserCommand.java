/*
 * Stores a new personal contact for the connected user and sends the stored values back in the
 * same protocol object the client sent.
 */
package cn.com.midelia.im.command.addressbook;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.addressbook.AddContactsUserProtocol;
import cn.com.midelia.wyt.model.addressbook.biz.IPersonalAddressBookBiz;
import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AddContactsUserCommand extends
		BaseCommand<AbstractClient, AddContactsUserProtocol> {
	@Autowired(required = true)
	private IPersonalAddressBookBiz personalAddressBookBiz;

	@Override
	public void doCommand(AbstractClient client,
			AddContactsUserProtocol addContactsUserProtocol) {
		try {
			WytPersonalAddressBook personalAddressBook = new WytPersonalAddressBook();
			// The owner comes from the session, not the request, and the converter below never
			// sets userId, so this value is kept.
			personalAddressBook.setUserId(client.getUserID());

			ProtocolConvert.ContactsUserBaseProtocolToWytPersonalAddressBook(
					addContactsUserProtocol, personalAddressBook);
			// The converter copied the request's id; this replaces it with the id a freshly
			// constructed entity carries, so a client-chosen id is not saved.
			personalAddressBook.setId(new WytPersonalAddressBook().getId());

			personalAddressBookBiz.save(personalAddressBook);
			// Copies the saved entity back into the request object, which is then reused as the
			// reply.
			ProtocolConvert.WytPersonalAddressBookToContactsUserBaseProtocol(
					personalAddressBook, addContactsUserProtocol);

			client.sendProtocol(ConProtocol.conAddContactsUser, addContactsUserProtocol);
		} finally {
			this.readProtocolQueue.offer(addContactsUserProtocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conAddContactsUser;
	}

	@Override
	public AddContactsUserProtocol getProtocolObject() {
		AddContactsUserProtocol addContactsUserProtocol = this.readProtocolQueue
				.poll();
		if (addContactsUserProtocol == null) {
			addContactsUserProtocol = new AddContactsUserProtocol();
		}

		return addContactsUserProtocol;
	}
}
