/*
 * Relays a reply to a music share from the connected client to the user named by the protocol's
 * receiver id. The sender id is replaced with the client's id, and no display name is added. A
 * receiver that UserManager finds gets the reply through sendTransitProtocol; otherwise
 * SaveReadyToSendProtocol.save stores it. The object is offered back to readProtocolQueue in
 * either case.
 */
package cn.com.midelia.im.command.p2p.musicshare;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.musicshare.ResponsionMusicShareProtocol;

import org.springframework.stereotype.Component;

/**
 * 回应音乐分享
 * 
 */
@Component
public class ResponsionMusicShareCommand extends BaseCommand<AbstractClient, ResponsionMusicShareProtocol> {

	@Override
	public void doCommand(AbstractClient client, ResponsionMusicShareProtocol protocol) {
		try {
			// This is set before the branch so that both the relayed copy and the saved copy carry
			// the connection's sender id.
			protocol.setSendID(client.getUserID());// 发送id
			User user = UserManager.getUser(protocol.getReceID());// 接收id
			if (user != null) {
				client.sendTransitProtocol(ConProtocol.conResponsionMusicShare, protocol, user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conResponsionMusicShare, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conResponsionMusicShare;
	}

	@Override
	public ResponsionMusicShareProtocol getProtocolObject() {
		// poll returns null when no pooled object is waiting, and a new one is created in that
		// case.
		ResponsionMusicShareProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new ResponsionMusicShareProtocol();
		}
		return protocol;
	}

}
