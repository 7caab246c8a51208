/*
 * Notifies a user that they were added to a group. The request is stamped with the cached group's
 * number, then relayed directly when UserManager has the added user, and otherwise saved for later
 * sending. No reply goes to the sender.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.database.SaveReadyToSendProtocol;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.BeJoinGroupProtocol;

import org.springframework.stereotype.Component;

@Component
public class BeJoinGroupCommand extends BaseCommand<AbstractClient, BeJoinGroupProtocol> {

	@Override
	public void doCommand(AbstractClient client, BeJoinGroupProtocol protocol) {
		Group group = GroupManager.getInstance().getGroup(protocol.getGroupID());
		// Nothing is sent or saved when the group is not in the cache.
		if(group != null) {
			protocol.setGroupNumber(group.getGroupNumber());
			try {
				// When UserManager has no such user, the protocol is saved under the sender and
				// recipient ids, with a final argument of 0, instead of being relayed.
				User user = UserManager.getUser(protocol.getBeAddUserId());
				if(user != null) {
					client.sendTransitProtocol(ConProtocol.conBeJoinGroup, protocol, user);
				} else {
					SaveReadyToSendProtocol.save(client.getUserID(), protocol.getBeAddUserId(), ConProtocol.conBeJoinGroup, protocol, 0);
				}
			} finally {
				readProtocolQueue.offer(protocol);
			}
		}
	}

	@Override
	public BeJoinGroupProtocol getProtocolObject() {
		BeJoinGroupProtocol protocol = readProtocolQueue.poll();
		if(protocol == null) {
			protocol = new BeJoinGroupProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conBeJoinGroup;
	}

}
