/*
 * Passes a file reply from the connected client to the receiver named in it. The sender ID is
 * replaced with the client's user ID. The reply is sent through sendTransitProtocol if UserManager
 * finds the receiver, otherwise stored via SaveReadyToSendProtocol.save. The request object always
 * returns to the read pool.
 */
package cn.com.midelia.im.command.p2p.file;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.file.ResponsionFileProtocol;

import org.springframework.stereotype.Component;

@Component
public class ResponsionFileCommand extends BaseCommand<AbstractClient,ResponsionFileProtocol> {

	@Override
	public void doCommand(AbstractClient client,ResponsionFileProtocol protocol) {
		try {
			protocol.setSendID(client.getUserID());
			User user = UserManager.getUser(protocol.getReceID());
			if(user != null) {
				client.sendTransitProtocol(ConProtocol.conResponsionFile, protocol,user);
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getReceID(), ConProtocol.conResponsionFile, protocol, 0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public ResponsionFileProtocol getProtocolObject() {
		// Poll gives null on an empty pool, prompting a new instance.
		ResponsionFileProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new ResponsionFileProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conResponsionFile;
	}

}
