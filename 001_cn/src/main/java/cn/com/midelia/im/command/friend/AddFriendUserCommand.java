/*
 * Starts a friend addition from the calling user to the friend id in the request, taking one of
 * two paths in the add-friend logic. No reply is sent from here. The request object goes back to
 * readProtocolQueue for reuse even if the logic throws.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IAddFriendLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.AddFriendUserProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AddFriendUserCommand extends BaseCommand<AbstractClient, AddFriendUserProtocol>{

	@Autowired
	private IAddFriendLogic addFriendLogic;

	@Override
	public void doCommand(AbstractClient client, AddFriendUserProtocol protocol) {
		try{
			// The flag picks addFriendEx or applyForAddFriend, and only the second path passes the
			// request's comments.
			if(protocol.isForAddFriend()){
				// The caller is the first user and the request's friend is the second. The string
				// and the two booleans are fixed values.
				addFriendLogic.addFriendEx(client.getUserID(), protocol.getFriendID(), protocol.getGroupID(),"",false,true);
			}else{
				addFriendLogic.applyForAddFriend(client.getUserID(), protocol.getFriendID(), protocol.getComments(),protocol.getGroupID(),"");
			}
		}finally{
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public AddFriendUserProtocol getProtocolObject() {
		// Reuses a request object returned by an earlier doCommand, or makes a new one.
		AddFriendUserProtocol addFriendUserProtocol = readProtocolQueue.poll();
		if(addFriendUserProtocol == null){
			addFriendUserProtocol = new AddFriendUserProtocol();
		}
		return addFriendUserProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conAddFriendUser;
	}
}
