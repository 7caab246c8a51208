/*
 * Relays a custom face URL message from the calling user to the receiver id given in the request.
 * A receiver found in UserManager gets it at once; otherwise it is stored through
 * SaveReadyToSendProtocol. There is no lookup by login name here. The request object goes back to
 * readProtocolQueue in the finally block.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.CustomFaceUrlProtocol;

import org.springframework.stereotype.Component;

@Component
public class CustomFaceUrlCommand extends BaseCommand<AbstractClient, CustomFaceUrlProtocol>{

	@Override
	public void doCommand(AbstractClient client, CustomFaceUrlProtocol protocol) {
		try{
			// The sender id is set from the connection, replacing any value the client sent.
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null){
				client.sendTransitProtocol(ConProtocol.conCustomFaceUrl, protocol, user);
			}else{
				// Stored with a last argument of 0, unlike the 1 used for additional values.
				SaveReadyToSendProtocol.save(protocol.getSendID(), protocol.getReceID(), ConProtocol.conCustomFaceUrl, protocol,0);
			}
		}finally{
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public CustomFaceUrlProtocol getProtocolObject() {
		// Reuses a request object returned by an earlier doCommand, or makes a new one.
		CustomFaceUrlProtocol CustomFaceUrlProtocol = readProtocolQueue.poll();
		if(CustomFaceUrlProtocol == null){
			CustomFaceUrlProtocol = new CustomFaceUrlProtocol();
		}
		return CustomFaceUrlProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conCustomFaceUrl;
	}

}
