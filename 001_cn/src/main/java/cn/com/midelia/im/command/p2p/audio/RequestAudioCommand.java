/*
 * Forwards an audio request to its receiver, stamping it with the sender's user ID and display
 * name taken from the connected client. A receiver found by UserManager gets it via
 * sendTransitProtocol; otherwise it is saved through SaveReadyToSendProtocol. The request then
 * goes back to the read pool.
 */
package cn.com.midelia.im.command.p2p.audio;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.audio.RequestAudioProtocol;

import org.springframework.stereotype.Component;

@Component
public class RequestAudioCommand extends BaseCommand<AbstractClient,RequestAudioProtocol> {


	@Override
	public void doCommand(AbstractClient client,RequestAudioProtocol protocol) {
		try {
			// client.getUser() must not be null, or reading the display name throws; the finally
			// block still recycles the request.
			User user = client.getUser();
			protocol.setSendID(client.getUserID());
			protocol.setDisplayName(user.getDisplayName());
			// The same variable is reused to hold the receiver, so the sender's User is no longer
			// referenced past here.
			user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conRequestAudio, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conRequestAudio, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public RequestAudioProtocol getProtocolObject() {
		RequestAudioProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new RequestAudioProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conRequestAudio;
	}

}
