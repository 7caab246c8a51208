/*
 * Deletes one of the caller's personal contacts by id and replies with a result protocol whose
 * error id reports the outcome: 0 when the record existed, belonged to the caller and was deleted,
 * and 1 otherwise.
 */
package cn.com.midelia.im.command.addressbook;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.addressbook.DeleteContactsUserProtocol;
import cn.com.midelia.im.protocol.addressbook.DeleteContactsUserResultProtocol;
import cn.com.midelia.wyt.model.addressbook.biz.IPersonalAddressBookBiz;
import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DeleteContactsUserCommand extends
		BaseCommand<AbstractClient, DeleteContactsUserProtocol> {
	@Autowired(required = true)
	private IPersonalAddressBookBiz personalAddressBookBiz;

	@Override
	public void doCommand(AbstractClient client,
			DeleteContactsUserProtocol deleteContactsUserProtocol) {

		DeleteContactsUserResultProtocol deleteContactsUserResultProtocol = new DeleteContactsUserResultProtocol();
		// Failure is the default, and only the ownership branch below clears it, so a missing
		// record and another user's record both end with 1.
		deleteContactsUserResultProtocol.getResultProtocol().setErrorID(1);

		deleteContactsUserResultProtocol.setId(deleteContactsUserProtocol
				.getId());
		deleteContactsUserResultProtocol.setNumber(deleteContactsUserProtocol
				.getNumber());

		try {

			// The lookup key is built with Integer.valueOf from the request id; if that or the
			// lookup throws, no reply is sent, but finally still recycles the request.
			WytPersonalAddressBook personalAddressBook = personalAddressBookBiz
					.getPersonalAddressBook(Integer
							.valueOf(deleteContactsUserProtocol.getId()));

			if (personalAddressBook != null) {
				// The user name is filled in whenever the record exists, before the ownership
				// check.
				deleteContactsUserResultProtocol
						.setUserName(personalAddressBook.getUserName());
				if (personalAddressBook.getUserId().equals(client.getUserID())) {
					personalAddressBookBiz.delete(personalAddressBook.getId());
					deleteContactsUserResultProtocol.getResultProtocol()
							.setErrorID(0);
				}
			}

			client.sendProtocol(ConProtocol.conDeleteContactsUserResult, deleteContactsUserResultProtocol);
		} finally {
			this.readProtocolQueue.offer(deleteContactsUserProtocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conDeleteContactsUser;
	}

	@Override
	public DeleteContactsUserProtocol getProtocolObject() {
		DeleteContactsUserProtocol deleteContactsUserProtocol = this.readProtocolQueue
				.poll();
		if (deleteContactsUserProtocol == null) {
			deleteContactsUserProtocol = new DeleteContactsUserProtocol();
		}

		return deleteContactsUserProtocol;
	}

}
