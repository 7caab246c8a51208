/*
 * Removes the current user from the temporary chat room tied to a group, using the negated group
 * ID as the room ID. Request objects are pooled in readProtocolQueue and returned in finally after
 * the leave call.
 */
package cn.com.midelia.im.command.chatroom;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.chatroom.CloseGroupChatRoomProtocol;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
* @Description: 退出临时群
*/

@Component
public class CloseGroupChatRoomCommand extends BaseCommand<AbstractClient, CloseGroupChatRoomProtocol> {
	@Autowired
	protected IChatRoomLogic chatRoomLogic;
	@Override
	public void doCommand(AbstractClient client, CloseGroupChatRoomProtocol protocol) {
		try {
			// Group 42 maps to chat room -42. This is the same ID that OpenGroupChatRoomCommand
			// joins, so both commands must negate the group ID the same way.
			int chatRoomID = -protocol.getGroupID(); //使用负的群ID当做临时群ID
			chatRoomLogic.leaveChatRoom(chatRoomID,client.getUser()); 
		}
		finally{
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		 
		return ConProtocol.conGroupChatRoomClose;
	}

	@Override
	public CloseGroupChatRoomProtocol getProtocolObject() {
		CloseGroupChatRoomProtocol closeGroupChatRoomProtocol = readProtocolQueue.poll();
		if (closeGroupChatRoomProtocol == null) closeGroupChatRoomProtocol = new CloseGroupChatRoomProtocol();
		return closeGroupChatRoomProtocol;
	}
}
