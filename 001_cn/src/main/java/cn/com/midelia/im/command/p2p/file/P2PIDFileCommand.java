/*
 * Relays a P2P file ID message from the connected client to the receiver named in it. The sender
 * ID is overwritten with the client's user ID. The message goes through sendTransitProtocol when
 * UserManager finds the receiver, else to SaveReadyToSendProtocol.save. The request object is
 * always offered back to the read pool.
 */
package cn.com.midelia.im.command.p2p.file;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.file.P2PIDFileProtocol;

import org.springframework.stereotype.Component;

@Component
public class P2PIDFileCommand extends BaseCommand<AbstractClient,P2PIDFileProtocol> {

	@Override
	public void doCommand(AbstractClient client,P2PIDFileProtocol protocol) {
		try {
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conP2PIDFile, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conP2PIDFile, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public P2PIDFileProtocol getProtocolObject() {
		// Pool empty means poll returns null, so a new protocol is made.
		P2PIDFileProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new P2PIDFileProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conP2PIDFile;
	}

}
