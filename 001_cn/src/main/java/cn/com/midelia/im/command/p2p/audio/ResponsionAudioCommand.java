/*
 * Passes an audio reply from the connected client to the receiver named in it. The sender ID is
 * overwritten with the client's user ID. If UserManager finds the receiver, the reply is sent via
 * sendTransitProtocol; otherwise SaveReadyToSendProtocol.save stores it under conResponsionAudio.
 * In every case the request object is returned to the read pool.
 */
package cn.com.midelia.im.command.p2p.audio;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.audio.ResponsionAudioProtocol;

import org.springframework.stereotype.Component;

@Component
public class ResponsionAudioCommand extends BaseCommand<AbstractClient,ResponsionAudioProtocol> {

	@Override
	public void doCommand(AbstractClient client,ResponsionAudioProtocol protocol) {
		try {
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conResponsionAudio, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conResponsionAudio, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public ResponsionAudioProtocol getProtocolObject() {
		// Returns a pooled object when one is waiting, otherwise a new one.
		ResponsionAudioProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new ResponsionAudioProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conResponsionAudio;
	}

}
