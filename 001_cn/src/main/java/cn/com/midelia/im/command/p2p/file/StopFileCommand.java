/*
 * Relays a stop-file message from the connected client to its receiver. The client's user ID
 * overwrites the sender ID. A receiver known to UserManager gets the message via
 * sendTransitProtocol; otherwise SaveReadyToSendProtocol.save stores it. The finally block puts
 * the request object back in the read pool.
 */
package cn.com.midelia.im.command.p2p.file;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.file.StopFileProtocol;

import org.springframework.stereotype.Component;

@Component
public class StopFileCommand extends BaseCommand<AbstractClient,StopFileProtocol> {
	
	@Override
	public void doCommand(AbstractClient client,StopFileProtocol protocol) {
		try {
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conStopFile, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conStopFile, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public StopFileProtocol getProtocolObject() {
		// A queued object is reused when available; otherwise one is created.
		StopFileProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new StopFileProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conStopFile;
	}

}
