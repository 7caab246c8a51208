/*
 * Relays a stop-audio message from the connected client to its named receiver. The sender ID is
 * replaced with the client's user ID. The message is forwarded via sendTransitProtocol when
 * UserManager knows the receiver, or handed to SaveReadyToSendProtocol.save otherwise. The finally
 * block returns the request object to the pool.
 */
package cn.com.midelia.im.command.p2p.audio;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.audio.StopAudioProtocol;

import org.springframework.stereotype.Component;

@Component
public class StopAudioCommand extends BaseCommand<AbstractClient,StopAudioProtocol> {

	@Override
	public void doCommand(AbstractClient client,StopAudioProtocol protocol) {
		try {
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conStopAudio, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conStopAudio, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public StopAudioProtocol getProtocolObject() {
		// Reuses a queued object if present, else creates one.
		StopAudioProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new StopAudioProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conStopAudio;
	}

}
