/*
 * Passes a request for the states of a group's members to UserStateLogic.receGroupUserListState,
 * together with the requesting client and its user. It then returns the request object to the pool
 * that getProtocolObject draws from.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GetGroupUserListStateProtocol;

import org.springframework.stereotype.Component;

@Component
public class GroupUserListStateCommand extends BaseCommand<AbstractClient, GetGroupUserListStateProtocol> {
	
	@Override
	public void doCommand(AbstractClient client, GetGroupUserListStateProtocol protocol) {
		try{
			// The request's groupID field is passed through Integer.valueOf, and the request is
			// recycled in finally even if the call throws.
			UserStateLogic.receGroupUserListState(Integer.valueOf(protocol.groupID),client,client.getUser());
		}finally{
			readProtocolQueue.offer(protocol);
		}
	}
	@Override
	public GetGroupUserListStateProtocol getProtocolObject() {
		GetGroupUserListStateProtocol socketProtocol = readProtocolQueue.poll();
		if(socketProtocol == null){			
			socketProtocol = new GetGroupUserListStateProtocol();
		}
		return socketProtocol ;
	}
	@Override
	public int getProtocolID() {
		return ConProtocol.conGetGroupUserStateList;
	}

}
