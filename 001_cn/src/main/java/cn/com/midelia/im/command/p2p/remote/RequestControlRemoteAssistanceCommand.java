/*
 * Carries a request for remote control from the connected client to the user named by the receiver
 * id. The sender id always comes from the connection. A receiver found by UserManager gets the
 * request through sendTransitProtocol; for an unknown receiver, the request is kept through
 * SaveReadyToSendProtocol. Protocol instances are pooled in readProtocolQueue between
 * getProtocolObject and doCommand.
 */
package cn.com.midelia.im.command.p2p.remote;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.remote.RequestControlRemoteAssistanceProtocol;

import org.springframework.stereotype.Component;

/**
 * 请求远程控制
 * 
 */
@Component
public class RequestControlRemoteAssistanceCommand extends BaseCommand<AbstractClient, RequestControlRemoteAssistanceProtocol> {

	@Override
	public void doCommand(AbstractClient client, RequestControlRemoteAssistanceProtocol protocol) {
		try {
			// Any sender id that arrived in the payload is overwritten with this connection's id.
			protocol.setSendID(client.getUserID());//设置发送id
			User user = UserManager.getUser(protocol.getReceID());//根据接收id获取user
			if (user != null) {
				client.sendTransitProtocol(ConProtocol.conRequestControlRemote, protocol, user);//发送请求控制协议
			} else {
				// When no receiver is found, the request is saved under the sender id, receiver id
				// and protocol id rather than dropped.
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conRequestControlRemote, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}

	}

	@Override
	public RequestControlRemoteAssistanceProtocol getProtocolObject() {
		// A null from poll means the pool is empty, so a new protocol is built.
		RequestControlRemoteAssistanceProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new RequestControlRemoteAssistanceProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestControlRemote;
	}

}
