/*
 * Sends a reply to a remote assistance request on to the user named by its receiver id, after
 * stamping the connected client's id as sender. If UserManager finds the receiver,
 * sendTransitProtocol relays the reply; otherwise SaveReadyToSendProtocol stores it.
 * getProtocolObject and doCommand share readProtocolQueue: one polls from it and the other offers
 * the object back.
 */
package cn.com.midelia.im.command.p2p.remote;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.remote.ResponsionRemoteAssistanceProtocol;

import org.springframework.stereotype.Component;

/**
 * 回应远程协助
 * 
 */
@Component
public class ResponsionRemoteAssistanceCommand extends BaseCommand<AbstractClient, ResponsionRemoteAssistanceProtocol> {

	@Override
	public void doCommand(AbstractClient client, ResponsionRemoteAssistanceProtocol protocol) {
		// With try/finally, the protocol returns to the queue even if sending or saving throws.
		try {
			protocol.setSendID(client.getUserID());// 发送id
			User user = UserManager.getUser(protocol.getReceID());// 接收id
			if (user != null) {
				client.sendTransitProtocol(ConProtocol.conResponsionRemote, protocol, user);
			} else {
				// This branch is taken when getUser gives null, and it saves the reply with
				// conResponsionRemote as its protocol id.
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conResponsionRemote, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public ResponsionRemoteAssistanceProtocol getProtocolObject() {
		// A pooled object is used when poll finds one; otherwise a new one is made.
		ResponsionRemoteAssistanceProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new ResponsionRemoteAssistanceProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conResponsionRemote;
	}

}
