/*
 * Handles deleting a group: the requesting user's id and the group id go to the group logic, and
 * the pooled request object is returned in finally even if deletion throws.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.DeleteGroupProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 *	删除群
 *
 */
@Component
public class DeleteGroupCommand extends BaseCommand<AbstractClient, DeleteGroupProtocol>{

	@Autowired
	private IGroupLogic groupLogic;
	
	@Override
	public void doCommand(AbstractClient client, DeleteGroupProtocol protocol) {
		try {
			// The group is named by the request's id field and the acting user by the connection.
			groupLogic.deleteGroup(client.getUserID(), protocol.getId());
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public DeleteGroupProtocol getProtocolObject() {
		DeleteGroupProtocol protocol = readProtocolQueue.poll();
		if(protocol == null) {
			protocol = new DeleteGroupProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conDeleteGroup;
	}

}
