/*
 * Updates one of the caller's personal contacts from the request and answers with a result
 * protocol that wraps the request itself plus an error id: 0 after a successful update, and 1 when
 * the record is missing or owned by someone else.
 */
package cn.com.midelia.im.command.addressbook;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.addressbook.ModifyContactsUserProtocol;
import cn.com.midelia.im.protocol.addressbook.ModifyContactsUserResultProtocol;
import cn.com.midelia.wyt.model.addressbook.biz.IPersonalAddressBookBiz;
import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ModifyContactsUserCommand extends
		BaseCommand<AbstractClient, ModifyContactsUserProtocol> {
	@Autowired(required = true)
	private IPersonalAddressBookBiz personalAddressBookBiz;

	@Override
	public void doCommand(AbstractClient client,
			ModifyContactsUserProtocol modifyContactsUserProtocol) {
		try {

			ModifyContactsUserResultProtocol modifyContactsUserResultProtocol = new ModifyContactsUserResultProtocol();
			modifyContactsUserResultProtocol.getResultProtocol().setErrorID(1);
			WytPersonalAddressBook personalAddressBook = personalAddressBookBiz
					.getPersonalAddressBook(Integer
							.valueOf(modifyContactsUserProtocol.getId()));
			if (personalAddressBook != null) {
				// Only the record's owner may change it, and the owner is compared against the
				// session user id, never against a value from the request.
				if (personalAddressBook.getUserId().equals(client.getUserID())) {
					personalAddressBook.setUserId(client.getUserID());

					// All ten contact fields, id included, are overwritten from the request; the
					// converter does not touch userId.
					ProtocolConvert
							.ContactsUserBaseProtocolToWytPersonalAddressBook(
									modifyContactsUserProtocol,
									personalAddressBook);

					personalAddressBookBiz.update(personalAddressBook);

					modifyContactsUserResultProtocol.getResultProtocol()
							.setErrorID(0);
				}
			}

			// The request is wrapped whether or not the update happened, so the client gets its
			// own submitted values back; finally returns that object to the pool only after
			// sending.
			modifyContactsUserResultProtocol
					.setModifyContactsUserProtocol(modifyContactsUserProtocol);

			client.sendProtocol(ConProtocol.conModifyContactsUserResult, modifyContactsUserResultProtocol);
		} finally {
			this.readProtocolQueue.offer(modifyContactsUserProtocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conModifyContactsUser;
	}

	@Override
	public ModifyContactsUserProtocol getProtocolObject() {
		ModifyContactsUserProtocol modifyContactsUserProtocol = this.readProtocolQueue
				.poll();
		if (modifyContactsUserProtocol == null) {
			modifyContactsUserProtocol = new ModifyContactsUserProtocol();
		}

		return modifyContactsUserProtocol;
	}
}
