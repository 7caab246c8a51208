/*
 * Passes a remote assistance connection-id protocol from the connected client to its receiver, or
 * saves it when the receiver is not found. getProtocolObject draws the protocol object from the
 * inherited readProtocolQueue, and doCommand's finally block offers it back. conP2PIDRemote is the
 * id that getProtocolID returns and that is used for both relaying and storing.
 */
package cn.com.midelia.im.command.p2p.remote;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.remote.P2PIDRemoteAssistanceProtocol;

import org.springframework.stereotype.Component;

/**
 * 发送连接id协议
 * 
 */
@Component
public class P2PIDRemoteAssistanceCommand extends BaseCommand<AbstractClient, P2PIDRemoteAssistanceProtocol> {

	@Override
	public void doCommand(AbstractClient client, P2PIDRemoteAssistanceProtocol protocol) {
		// Because of the finally block, the object goes back to the queue whether the send or save
		// succeeds or throws.
		try {
			protocol.setSendID(client.getUserID());// 发送id
			User user = UserManager.getUser(protocol.getReceID());
			if (user != null) {
				client.sendTransitProtocol(ConProtocol.conP2PIDRemote, protocol, user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conP2PIDRemote, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}

	}

	@Override
	public P2PIDRemoteAssistanceProtocol getProtocolObject() {
		P2PIDRemoteAssistanceProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new P2PIDRemoteAssistanceProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		// This should match the constant passed in doCommand, so that stored and relayed messages
		// carry the same id.
		return ConProtocol.conP2PIDRemote;
	}

}
