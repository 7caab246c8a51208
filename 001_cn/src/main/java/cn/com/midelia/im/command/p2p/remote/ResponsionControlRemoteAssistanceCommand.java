/*
 * Relays a reply to a remote control request from the connected client to the user named by the
 * receiver id. The sender id is taken from the connection, not from the payload. If the receiver
 * is found, the reply is sent through sendTransitProtocol; if not, SaveReadyToSendProtocol.save
 * keeps it. Protocol objects come from and return to the inherited readProtocolQueue.
 */
package cn.com.midelia.im.command.p2p.remote;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.remote.ResponsionControlRemoteAssistanceProtocol;

import org.springframework.stereotype.Component;

/**
 * 回应远程控制
 * 
 */
@Component
public class ResponsionControlRemoteAssistanceCommand extends BaseCommand<AbstractClient, ResponsionControlRemoteAssistanceProtocol> {

	@Override
	public void doCommand(AbstractClient client, ResponsionControlRemoteAssistanceProtocol protocol) {
		try {
			// This must run before the branch, because both the send path and the save path pass
			// the same protocol object on.
			protocol.setSendID(client.getUserID());// 发送id
			User user = UserManager.getUser(protocol.getReceID());// 接收id
			if (user != null) {
				client.sendTransitProtocol(ConProtocol.conResponsionControlRemote, protocol, user);
			} else {
				// A receiver id that UserManager does not resolve leads here, and the reply is
				// stored instead of being lost.
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conResponsionControlRemote, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public ResponsionControlRemoteAssistanceProtocol getProtocolObject() {
		// An empty pool yields null, and a new instance replaces it.
		ResponsionControlRemoteAssistanceProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new ResponsionControlRemoteAssistanceProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conResponsionControlRemote;
	}

}
