/*
 * Relays a group custom-face URL message from one member to the rest of the group. The request is
 * serialized once with getSendProtocol and compressed when it is longer than
 * DataConversion.compressCritical. It then goes to each reachable member except the sender, to the
 * group's anonymous chat room when anonymous access is allowed, and to anonymous receivers when
 * chat logs are public. All three destinations get the same text and, when compression succeeded,
 * the same compressed bytes.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.group.AnonymityReceiveGroupManager;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.chatroom.ChatRoom;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GroupCustomFaceUrlProtocol;
import cn.com.midelia.util.DataConversion;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GroupCustomFaceUrlCommand extends BaseCommand<AbstractClient, GroupCustomFaceUrlProtocol> {
	private GroupManager groupManager = GroupManager.getInstance();
	@Autowired
	private IChatRoomLogic chatRoomLogic;
	@Override
	public void doCommand(AbstractClient client, GroupCustomFaceUrlProtocol protocol) {
		try{
			Group group =  groupManager.getGroup(protocol.getGroupID());
			// The message is serialized once here, so every recipient gets identical content.
			String customFaceUrl = client.getSendProtocol(ConProtocol.conGroupCustomFaceUrl, protocol);
			boolean zip = false;
			byte[] customFaceUrlByte =  null ;
			// Compression is tried only above the threshold; if it throws, zip stays false and the
			// uncompressed text path is used.
			if(customFaceUrl.length() > DataConversion.compressCritical){
				try {
					customFaceUrlByte = DataConversion.compress(customFaceUrl);
					zip = true;
				} catch (IOException e) {
					zip = false;
					e.printStackTrace();
				}
			}
			List<GroupUser> groupUserList = group.getGroupUserList();
			for(int i=0;i<groupUserList.size();i++){
				// The sender is skipped so it does not receive its own update.
				if(groupUserList.get(i).getUserID().equals(client.getUserID())){
					continue;
				}
				User user = UserManager.getUser(groupUserList.get(i).getUserID());
				// A member with no User entry is skipped, and nothing is stored for them.
				if(user != null){
					// Compressed delivery addresses the recipient by its server and server-client
					// IDs; uncompressed delivery goes through the sender's client.
					if(zip){
						AbstractClient.staticSendTransitProtocolZip(customFaceUrl, customFaceUrlByte, user.getId(), 0, user.getServerClientID(), user.getServerID(),true);
					}else{
						client.safetySendTransitProtocol(customFaceUrl, user, client.getUserID(), 1000020);
					}
				}
			}
			
			//是否允许匿名访问，是的话就发送给匿名用户
			if(group.getAllowAnonymousAccess()){
				// The group's anonymous chat room is looked up by the negated group ID, so group
				// 42 maps to chat room -42.
				int oldchatRoomID = -group.getId();
				ChatRoom chatRoom = chatRoomLogic.getChatRoom(oldchatRoomID);
				if(chatRoom != null){
					chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, customFaceUrl, zip, customFaceUrlByte);
				}
			}
			
			//匿名接收信息群
			if(group.isChatLogsPublic()){
				AnonymityReceiveGroupManager.sendProtocolToAnonymityReceiveGroupUser(group.getId(), customFaceUrl, zip, customFaceUrlByte);
			}
		}finally{
			// The request returns to the pool in finally, even when relaying throws.
			readProtocolQueue.offer(protocol);
		}
	}
	@Override
	public GroupCustomFaceUrlProtocol getProtocolObject() {
		GroupCustomFaceUrlProtocol socketProtocol = readProtocolQueue.poll();
		if(socketProtocol == null){
			socketProtocol = new GroupCustomFaceUrlProtocol();
		}
		return socketProtocol ;
	}
	@Override
	public int getProtocolID() {
		return ConProtocol.conGroupCustomFaceUrl;
	}

}
