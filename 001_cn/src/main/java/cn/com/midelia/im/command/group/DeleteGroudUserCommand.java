/*
 * Handles removing a member from a group by passing the target user, the group and the requesting
 * user's id from the connection to the group logic.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.DeleteGroudUserProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * 删除群组成用户
 *
 */
@Component
public class DeleteGroudUserCommand extends BaseCommand<AbstractClient, DeleteGroudUserProtocol> {

	@Autowired
	private IGroupLogic groupLogic;

	
	
	@Override
	public void doCommand(AbstractClient client, DeleteGroudUserProtocol protocol) {
		groupLogic.deleteGroupUser(protocol.getUserID(), protocol.getGroupID(), client.getUserID());
	}
	
	/**
	 * Each request gets a new protocol object; this command does not draw from readProtocolQueue.
	 */
	@Override
	public DeleteGroudUserProtocol getProtocolObject() {
		return new DeleteGroudUserProtocol();
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGroupDeleteUser;
	}

}
