/*
 * Forwards a file request to its receiver. The sender's user ID and display name come from the
 * connected client, not from the message. Delivery goes through sendTransitProtocol when
 * UserManager finds the receiver; otherwise SaveReadyToSendProtocol.save keeps it. The request
 * object is recycled into the read pool afterwards.
 */
package cn.com.midelia.im.command.p2p.file;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.file.RequestFileProtocol;

import org.springframework.stereotype.Component;

@Component
public class RequestFileCommand extends BaseCommand<AbstractClient,RequestFileProtocol> {

	@Override
	public void doCommand(AbstractClient client,RequestFileProtocol protocol) {
		try {
			// Display name is read before the variable is reused for the receiver; a null user
			// would throw here.
			User user = client.getUser();
			protocol.setSendID(client.getUserID());
			protocol.setDisplayName(user.getDisplayName());
			user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conRequestFile, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conRequestFile, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public RequestFileProtocol getProtocolObject() {
		RequestFileProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new RequestFileProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestFile;
	}

}
