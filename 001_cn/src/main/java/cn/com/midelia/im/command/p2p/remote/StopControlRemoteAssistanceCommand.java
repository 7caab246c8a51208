/*
 * Relays a stop-remote-control message from the connected client to the user named by the receiver
 * id, with the sender id taken from the connection. If UserManager finds the receiver,
 * sendTransitProtocol delivers it; otherwise SaveReadyToSendProtocol stores it. Protocol objects
 * are reused: getProtocolObject polls readProtocolQueue, and doCommand offers each one back in
 * finally.
 */
package cn.com.midelia.im.command.p2p.remote;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.remote.StopControlRemoteAssistanceProtocol;

import org.springframework.stereotype.Component;

/**
 * 停止远程控制
 * 
 */
@Component
public class StopControlRemoteAssistanceCommand extends BaseCommand<AbstractClient, StopControlRemoteAssistanceProtocol> {

	@Override
	public void doCommand(AbstractClient client, StopControlRemoteAssistanceProtocol protocol) {
		try {
			// This is set before the lookup, so the relayed and the saved copy both carry the
			// connection's id.
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());
			if (user != null) {
				client.sendTransitProtocol(ConProtocol.conStopControlRemote, protocol, user);
			} else {
				// A null receiver sends the message to storage instead of to a live client.
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conStopControlRemote, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}

	}

	@Override
	public StopControlRemoteAssistanceProtocol getProtocolObject() {
		// A new instance is created only when the pool has none waiting.
		StopControlRemoteAssistanceProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new StopControlRemoteAssistanceProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conStopControlRemote;
	}

}
