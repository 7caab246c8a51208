/*
 * Forwards the start of remote control from the connected client to the user named by the receiver
 * id. The sender id is reset to the client's id. The message is relayed through
 * sendTransitProtocol when the receiver is found, and otherwise it is saved through
 * SaveReadyToSendProtocol. Each handled protocol object is offered back to readProtocolQueue,
 * which getProtocolObject draws from.
 */
package cn.com.midelia.im.command.p2p.remote;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.remote.StartControlRemoteAssistanceProtocol;

import org.springframework.stereotype.Component;

/**
 * 开始控制远程协助
 * 
 */
@Component
public class StartControlRemoteAssistanceCommand extends BaseCommand<AbstractClient, StartControlRemoteAssistanceProtocol> {

	@Override
	public void doCommand(AbstractClient client, StartControlRemoteAssistanceProtocol protocol) {
		try {
			// Whatever sender id the payload held is replaced, so receivers see the id of the
			// connection that sent it.
			protocol.setSendID(client.getUserID());//设置发送id
			User user = UserManager.getUser(protocol.getReceID());//根据接收id获取user
			if (user != null) {
				client.sendTransitProtocol(ConProtocol.conStartControlRemote, protocol, user);
			} else {
				// If the receiver is not found, the message is persisted under sender id, receiver
				// id and conStartControlRemote.
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conStartControlRemote, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}

	}

	@Override
	public StartControlRemoteAssistanceProtocol getProtocolObject() {
		// poll returns null on an empty queue, which leads to the constructor call below.
		StartControlRemoteAssistanceProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new StartControlRemoteAssistanceProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conStartControlRemote;
	}

}
