/*
 * Handles the add-group-user request: getProtocolObject hands out a pooled or new request object,
 * and doCommand passes it to the group logic and then returns the object to the pool in finally.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.AddGroupUserProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AddGroupUserCommand extends BaseCommand<AbstractClient, AddGroupUserProtocol>{

	@Autowired
	private IGroupLogic groupLogic;
	
	@Override
	public void doCommand(AbstractClient client, AddGroupUserProtocol protocol) {
		try {
			// Argument order is target user, group, then the requesting user, whose id comes from
			// the connection rather than from the request.
			groupLogic.addGroupUser(protocol.getUserID(), protocol.getGroupID(), client.getUserID());
		} finally {
			readProtocolQueue.offer(protocol);
		}		
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conAddGroupUser;
	}

	@Override
	public AddGroupUserProtocol getProtocolObject() {
		AddGroupUserProtocol protocol = readProtocolQueue.poll();
		if(protocol == null) {
			protocol = new AddGroupUserProtocol();
		}
		return protocol;
	}

}
