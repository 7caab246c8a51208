/*
 * Forwards a directory request to its receiver, filling in the sender's ID and display name from
 * the connected client. A receiver known to UserManager gets it via sendTransitProtocol; otherwise
 * it is saved through SaveReadyToSendProtocol. The request returns to the read pool in a finally
 * block.
 */
package cn.com.midelia.im.command.p2p.file;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.file.RequestDirectoryProtocol;

import org.springframework.stereotype.Component;

@Component
public class RequestDirectoryCommand extends BaseCommand<AbstractClient,RequestDirectoryProtocol> {

	@Override
	public void doCommand(AbstractClient client,RequestDirectoryProtocol protocol) {
		try {
			protocol.setSendID(client.getUserID());
			// getUser must return non-null here, or setDisplayName's argument throws.
			User user = client.getUser();
			protocol.setDisplayName(user.getDisplayName());
			// The variable now holds the receiver, looked up by the ID the client supplied.
			user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conRequestDirectory, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conRequestDirectory, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public RequestDirectoryProtocol getProtocolObject() {
		RequestDirectoryProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new RequestDirectoryProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestDirectory;
	}

}
