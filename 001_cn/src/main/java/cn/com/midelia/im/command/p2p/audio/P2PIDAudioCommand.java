/*
 * Relays a P2P audio ID message from the connected client to the receiver named in it. The sender
 * ID is replaced with the client's own user ID before routing. A receiver found by UserManager
 * gets the message through sendTransitProtocol; otherwise it is passed to
 * SaveReadyToSendProtocol.save. The request object then returns to the read pool.
 */
package cn.com.midelia.im.command.p2p.audio;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.audio.P2PIDAudioProtocol;

import org.springframework.stereotype.Component;

@Component
public class P2PIDAudioCommand extends BaseCommand<AbstractClient,P2PIDAudioProtocol> {

	@Override
	public void doCommand(AbstractClient client,P2PIDAudioProtocol protocol) {
		try {
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conP2PIDAudio, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conP2PIDAudio, protocol, 0);
			}
		} finally {
			// Runs even when sending or saving throws, so the pooled object is always recycled.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public P2PIDAudioProtocol getProtocolObject() {
		// Empty pool yields null, so a fresh protocol is built instead.
		P2PIDAudioProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new P2PIDAudioProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conP2PIDAudio;
	}

}
