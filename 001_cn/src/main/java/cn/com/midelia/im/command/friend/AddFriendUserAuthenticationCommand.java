/*
 * Passes the calling user's answer to a friend request on to the add-friend logic. It supplies the
 * requester's id, the group, the accept flag and the comments from the request, and takes the
 * answering user from the connection. No reply is sent from here. The request object goes back to
 * readProtocolQueue for reuse even if the call throws.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.AddFriendUserAuthenticationProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AddFriendUserAuthenticationCommand extends BaseCommand<AbstractClient, AddFriendUserAuthenticationProtocol> {
	
	@Autowired
	private IAddFriendLogic addFriendLogic;
	
	@Override
	public void doCommand(AbstractClient client, AddFriendUserAuthenticationProtocol protocol) {
		try{
			// The requester's id comes first and the caller's id second. The last argument is
			// always an empty string here.
			addFriendLogic.replyAddFriend(protocol.getUserID(), client.getUserID(), protocol.getGroupID(), protocol.isAuthentication(), protocol.getComments(),"");
		}finally{
			readProtocolQueue.offer(protocol);
		}
	}
	
	@Override
	public AddFriendUserAuthenticationProtocol getProtocolObject() {
		// Reuses a request object returned by an earlier doCommand, or makes a new one.
		AddFriendUserAuthenticationProtocol addFriendUserAuthenticationProtocol = readProtocolQueue.poll();
		if(addFriendUserAuthenticationProtocol == null){
			addFriendUserAuthenticationProtocol = new AddFriendUserAuthenticationProtocol();
		}
		return addFriendUserAuthenticationProtocol;
	}
	
	@Override
	public int getProtocolID() {
		return ConProtocol.conAddFriendUserAuthentication;
	}
	
}
