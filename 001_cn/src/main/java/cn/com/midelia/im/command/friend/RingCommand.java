/*
 * Forwards a ring alert through the transit server when the receiver is found in UserManager;
 * otherwise the alert is dropped and the sender gets no reply. The request object goes back to
 * readProtocolQueue for reuse by getProtocolObject.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.RingProtocol;

import org.springframework.stereotype.Component;

/**
 * 强到提醒
 */
@Component
public class RingCommand extends BaseCommand<AbstractClient, RingProtocol> {

	@Override
	public void doCommand(AbstractClient client, RingProtocol protocol) {
		try {
			// 查看接收端用户是否存在，假如存在，则直接发送过去
			User recUser = UserManager.getUser(protocol.getReceID());

			// Unlike chat messages, a ring has no offline storage or push.
			if (recUser != null) {
				// 消息先转发给传输服务器，由传输服务器再转发给用户
				client.sendTransitProtocol(ConProtocol.conRing,
						protocol, recUser);
			}
			
		} finally {
			this.readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public RingProtocol getProtocolObject() {
		RingProtocol protocol = this.readProtocolQueue.poll();
		if (protocol == null)
			protocol = new RingProtocol();
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRing;
	}
	
}
