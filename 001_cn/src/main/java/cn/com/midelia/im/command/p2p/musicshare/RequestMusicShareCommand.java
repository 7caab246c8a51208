/*
 * Forwards a music share request from the connected client to the user named by its receiver id,
 * first stamping the client's id and display name onto it. If UserManager finds the receiver, the
 * protocol goes out through client.sendTransitProtocol; otherwise SaveReadyToSendProtocol stores
 * it. getProtocolObject takes objects from the inherited readProtocolQueue and doCommand offers
 * them back.
 */
package cn.com.midelia.im.command.p2p.musicshare;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.musicshare.RequestMusicShareProtocol;

import org.springframework.stereotype.Component;

/**
 * 请求音乐分享
 * 
 */
@Component
public class RequestMusicShareCommand extends BaseCommand<AbstractClient, RequestMusicShareProtocol> {

	@Override
	public void doCommand(AbstractClient client, RequestMusicShareProtocol protocol) {
		// The finally block returns the protocol to the queue even when the lookup, send or save
		// throws.
		try {
			User sender = client.getUser();
			protocol.setSendID(client.getUserID());// 发送id
			protocol.setDisplayName(sender.getDisplayName());
			// A null result means UserManager does not hold the receiver, so the else branch saves
			// the request instead of relaying it.
			User receiver = UserManager.getUser(protocol.getReceID());// 接收id
			if (receiver != null) {
				client.sendTransitProtocol(ConProtocol.conRequestMusicShare, protocol, receiver);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conRequestMusicShare, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}

	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestMusicShare;
	}

	@Override
	public RequestMusicShareProtocol getProtocolObject() {
		// An empty queue gives null, which leads to a fresh instance; otherwise an object offered
		// earlier is reused.
		RequestMusicShareProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new RequestMusicShareProtocol();
		}
		return protocol;
	}
}
