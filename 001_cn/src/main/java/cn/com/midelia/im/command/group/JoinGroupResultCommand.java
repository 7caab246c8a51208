/*
 * Handles a reply to a join-group application. The replying client's id is taken from the
 * connection, not the protocol, and is passed to the group logic with the protocol's receive user
 * id, group id, agree flag and refuse reason. Protocol objects are drawn from readProtocolQueue
 * and returned to it.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.JoinGroupResultProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class JoinGroupResultCommand extends
		BaseCommand<AbstractClient, JoinGroupResultProtocol> {

	@Autowired
	private IGroupLogic groupLogic;

	@Override
	public void doCommand(AbstractClient client, JoinGroupResultProtocol protocol) {
		try {
			groupLogic.replyForJoinGroup(protocol.getReceiveUserId(),
					protocol.getGroupId(), client.getUserID(),
					protocol.isAgree(), protocol.getRefuseReason());
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public JoinGroupResultProtocol getProtocolObject() {
		// An empty pool yields null, so a new instance is built instead.
		JoinGroupResultProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new JoinGroupResultProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conJoinGroupResult;
	}

}
