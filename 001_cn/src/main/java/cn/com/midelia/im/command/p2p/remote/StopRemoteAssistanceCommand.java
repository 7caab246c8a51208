/*
 * Passes an interrupt of remote assistance from the connected client to the user named by its
 * receiver id. The client's id replaces the sender id. The message is sent through
 * sendTransitProtocol when the receiver is found, and otherwise it is stored through
 * SaveReadyToSendProtocol. The object is returned to readProtocolQueue afterward for reuse by
 * getProtocolObject.
 */
package cn.com.midelia.im.command.p2p.remote;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.remote.StopRemoteAssistanceProtocol;

import org.springframework.stereotype.Component;

/**
 * 中断远程协助
 * 
 */
@Component
public class StopRemoteAssistanceCommand extends BaseCommand<AbstractClient, StopRemoteAssistanceProtocol> {

	@Override
	public void doCommand(AbstractClient client, StopRemoteAssistanceProtocol protocol) {
		// The finally block ensures the protocol is offered back to the queue even if the send or
		// save throws.
		try {
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());//根据接收id获取user
			if (user != null) {
				client.sendTransitProtocol(ConProtocol.conStopRemote, protocol, user);//发送中断协议
			} else {
				// When the receiver is not found, the interrupt is saved under conStopRemote
				// rather than dropped.
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conStopRemote, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}

	}

	@Override
	public StopRemoteAssistanceProtocol getProtocolObject() {
		// An empty queue yields null, so a fresh protocol is constructed.
		StopRemoteAssistanceProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new StopRemoteAssistanceProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conStopRemote;
	}

}
