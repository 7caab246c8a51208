/*
 * Handles a request to transfer a group to another user; the pooled request object is returned in
 * finally even if the transfer throws.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.AssignmentGroupProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AssignmentGroupCommand extends BaseCommand<AbstractClient, AssignmentGroupProtocol> {

	@Autowired
	private IGroupLogic groupLogic;

	@Override
	public void doCommand(AbstractClient client, AssignmentGroupProtocol protocol) {
		try {
			// The transferring user is taken from the connection, while the group and the
			// receiving user come from the request.
			groupLogic.transferGroup(client.getUserID(),protocol.getGroupID(), protocol.getReceiveUser());
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}


	@Override
	public int getProtocolID() {
		return ConProtocol.conAssignmentGroup;
	}

	@Override
	public AssignmentGroupProtocol getProtocolObject() {
		AssignmentGroupProtocol protocol = readProtocolQueue.poll();
		if(protocol == null) {
			protocol = new AssignmentGroupProtocol();
		}
		return protocol;
	}

}
