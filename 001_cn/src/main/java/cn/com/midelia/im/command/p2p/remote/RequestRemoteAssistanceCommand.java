/*
 * Forwards a remote assistance request to its receiver after filling in the sender's id and
 * display name from the connected client. When UserManager finds the receiver, the request is
 * relayed through sendTransitProtocol; otherwise it is stored with SaveReadyToSendProtocol. The
 * finally block hands each protocol object back to readProtocolQueue so that getProtocolObject can
 * reuse it.
 */
package cn.com.midelia.im.command.p2p.remote;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.remote.RequestRemoteAssistanceProtocol;

import org.springframework.stereotype.Component;

/**
 * 请求远程协助
 * 
 */
@Component
public class RequestRemoteAssistanceCommand extends BaseCommand<AbstractClient, RequestRemoteAssistanceProtocol> {

	@Override
	public void doCommand(AbstractClient client, RequestRemoteAssistanceProtocol protocol) {
		try {
			// The display name is read from the client's own User object, before the receiver is
			// looked up.
			User sender = client.getUser();//获取发送人
			protocol.setSendID(client.getUserID());// 发送id
			protocol.setDisplayName(sender.getDisplayName());
			User receiver = UserManager.getUser(protocol.getReceID());// 接收id
			if (receiver != null) {
				client.sendTransitProtocol(ConProtocol.conRequestRemote, protocol, receiver);//发送请求远程协助
			} else {
				// This branch runs only when getUser returns null for the receiver id, and stores
				// the request with this command's protocol id.
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conRequestRemote, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}

	}

	@Override
	public RequestRemoteAssistanceProtocol getProtocolObject() {
		// This reuses a pooled object when one is available, and otherwise constructs a new
		// instance.
		RequestRemoteAssistanceProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new RequestRemoteAssistanceProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestRemote;
	}

}
