/*
 * Handles a client's request to join a group. getProtocolObject hands out a pooled or new
 * JoinGroupProtocol, and doCommand passes the sender's user id, group id and message to the group
 * logic. The protocol then goes back to the shared readProtocolQueue.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.JoinGroupProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class JoinGroupCommand extends BaseCommand<AbstractClient, JoinGroupProtocol> {

	@Autowired
	private IGroupLogic groupLogic;

	@Override
	public void doCommand(AbstractClient client, JoinGroupProtocol protocol) {
		try {
			groupLogic.applyForJoinGroup(client.getUserID(),
					protocol.getGroupID(), protocol.getMessage());
		} finally {
			// This runs in finally, so the protocol returns to the pool even when the group logic
			// throws.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public JoinGroupProtocol getProtocolObject() {
		JoinGroupProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new JoinGroupProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conJoinGroup;
	}

}
