/*
 * Notifies a friend about an offline file. The notice is stamped with the sender's user ID,
 * display name and a send time. A friend found by UserManager gets it through
 * safetySendTransitProtocol, which also receives the sender's ID. Otherwise the notice is saved
 * through SaveReadyToSendProtocol.
 */
package cn.com.midelia.im.command.p2p.file;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.p2p.file.OfflineFileProtocol;

import java.sql.Timestamp;

import org.springframework.stereotype.Component;

@Component
public class OfflineFileCommand extends BaseCommand<AbstractClient,OfflineFileProtocol> {

	@Override
	public void doCommand(AbstractClient client,OfflineFileProtocol protocol) {
		try {
			User user = client.getUser();
			// The sender goes into userID here, not sendID, and the receiver is read from
			// friendID.
			protocol.setUserID(client.getUserID());
			protocol.setDisplayName(user.getDisplayName());
	        Timestamp nowTime = new Timestamp(System.currentTimeMillis()); 
	        // Timestamp.toString has the form yyyy-mm-dd hh:mm:ss.f...; characters 5 to 18 keep
	        // mm-dd hh:mm:ss, dropping the year and fraction.
	        protocol.setSendTime(nowTime.toString().substring(5,19));
			user = UserManager.getUser(protocol.getFriendID());
			if(user != null) {
				client.safetySendTransitProtocol(ConProtocol.conOutLineFileNotice, protocol,user,client.getUserID());
			} else {
				SaveReadyToSendProtocol.save(client.getUserID(), protocol.getFriendID(), ConProtocol.conOutLineFileNotice, protocol,0);
			}
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public OfflineFileProtocol getProtocolObject() {
		OfflineFileProtocol protocol = readProtocolQueue.poll();
		if(protocol == null){
			protocol = new OfflineFileProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conOutLineFileNotice;
	}

}
