/*
 * Handles a group chat message. It stamps the sender's ID, name and send time onto the request,
 * stores the message with its font settings through the chat-log service, and then relays it.
 * Members other than the sender who are online and able to receive get the serialized message,
 * compressed above a size threshold. Every other member gets a row queued through DatabaseManager
 * that links them to the stored log's ID. The same content then goes to the group's anonymous chat
 * room and to anonymous receivers when the group enables them.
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
import cn.com.midelia.im.cluster.database.DatabaseManager;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.group.GroupMessageProtocol;
import cn.com.midelia.util.DataConversion;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessages;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GroupMessageCommand extends BaseCommand<AbstractClient, GroupMessageProtocol> {
	@Autowired
	private IGroupChatLogsBiz wytGroupMessageLogsBiz;
	@Autowired
	private IChatRoomLogic chatRoomLogic;
	
	/**
	 * One formatter is shared by every request this component handles, and it is used only through
	 * getCurrentTimeStr.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	
	/**
	 * Synchronized because SimpleDateFormat keeps mutable state and is not safe for concurrent
	 * use; the string it returns is the send time recipients see.
	 */
	public synchronized String getCurrentTimeStr(){
		return simpleDateFormat.format(new Date());
	}
	
	@Override
	public void doCommand(AbstractClient client, GroupMessageProtocol protocol) {
		try{
			User user = client.getUser();
			// The sender ID and name come from the server-side user of this connection and
			// overwrite any values the client sent, before the request is serialized for relaying.
			protocol.setSendID(user.getId());
			protocol.setSendName(user.getDisplayName());
			protocol.setSendTime(getCurrentTimeStr());
			WytGroupMessageLogs wytGroupMessageLogs = new WytGroupMessageLogs();
			wytGroupMessageLogs.setContent(protocol.getContent());
			wytGroupMessageLogs.setContentFormat(protocol.getContentFormat());
			// The stored log gets its own timestamp, taken separately from the formatted string
			// set above.
			wytGroupMessageLogs.setSendTime(new Timestamp(System.currentTimeMillis()));
			wytGroupMessageLogs.getGroup().setId(protocol.getGroupID());
			wytGroupMessageLogs.getSender().setId(protocol.getSendID());
		
			
			wytGroupMessageLogs.setBold(protocol.getFontProtocol().isBold());
			wytGroupMessageLogs.setColor(protocol.getFontProtocol().getColor());
			wytGroupMessageLogs.setFontName(protocol.getFontProtocol().getFontName());
			wytGroupMessageLogs.setItalic(protocol.getFontProtocol().isItalic());
			wytGroupMessageLogs.setSize(protocol.getFontProtocol().getSize());
			wytGroupMessageLogs.setUnderline(protocol.getFontProtocol().isUnderline());
			// The insert runs before relaying because the rows for unreachable members below read
			// wytGroupMessageLogs.getId().
			wytGroupMessageLogsBiz.insert(wytGroupMessageLogs);
			
			Group group = GroupManager.getInstance().getGroup(protocol.getGroupID());
			// When no cached group exists, the message is still stored but is relayed to nobody.
			if(group != null){
				List<GroupUser> groupUserList = group.getGroupUserList();
				// 是否压缩
				boolean zip = false;
				String messageContent = client.getSendProtocol(ConProtocol.conSendGroupMessage, protocol);
				byte[] messageContentByte = null;
				// Compression is tried only above the threshold; if it throws, zip stays false and
				// the plain text is sent.
				if(messageContent.length() > DataConversion.compressCritical){
					try {
						messageContentByte = DataConversion.compress(messageContent);
						zip = true;
					} catch (IOException e) {
						zip = false;
						e.printStackTrace();
					}
				} 
				// Created only when the first member needs a stored-message row.
				WytGroupMessages wytGroupMessages =null;
				for(int i=0;i<groupUserList.size();i++){
					GroupUser groupUser = groupUserList.get(i);
					if(!groupUser.getUserID().equals(client.getUserID())){
						user = UserManager.getUser(groupUser.getUserID());
						// A member counts as reachable only with a User entry and isCanReceMessage
						// true; any other member, including one with no entry, falls to the
						// stored-message branch.
						if(user != null && user.isCanReceMessage()){
							if(zip){
								AbstractClient.staticSendTransitProtocolZip(messageContent, messageContentByte, user.getId(), 0, user.getServerClientID(), user.getServerID(),true);
							}else{
								client.safetySendTransitProtocol(messageContent, user, client.getUserID(), ConProtocol.conSendGroupMessage);
							}
						}else{
							if(wytGroupMessages == null){
								wytGroupMessages = new WytGroupMessages();
							}
							wytGroupMessages.getId().setGroupId(protocol.getGroupID());
							wytGroupMessages.getId().setUserId(groupUser.getUserID());
							wytGroupMessages.getId().setMessageId(wytGroupMessageLogs.getId());
							DatabaseManager.getInstance().addData(wytGroupMessages);
						}
					}
				}
				
				//是否允许匿名访问，是的话就发送给匿名用户
				if(group.getAllowAnonymousAccess()){
					// The group's anonymous chat room is keyed by the negated group ID, so group
					// 42 uses room -42.
					int oldchatRoomID = -group.getId();
					ChatRoom chatRoom = chatRoomLogic.getChatRoom(oldchatRoomID);
					if(chatRoom != null){
						chatRoomLogic.sendProtocolToVisibleChatRoomUserList(chatRoom, messageContent, zip, messageContentByte);
					}
				}
				
				//匿名接收信息群
				if(group.isChatLogsPublic()){
					// For public-log groups, the same content, plus the compressed bytes when zip
					// is set, goes to anonymous receivers of this group ID.
					AnonymityReceiveGroupManager.sendProtocolToAnonymityReceiveGroupUser(group.getId(), messageContent, zip, messageContentByte);
				}
			}
		}finally{
			// The request returns to the pool in finally, whether storing or relaying succeeded or
			// not.
			readProtocolQueue.offer(protocol);
		}
	}
	@Override
	public GroupMessageProtocol getProtocolObject() {
		GroupMessageProtocol socketProtocol = readProtocolQueue.poll();
		if(socketProtocol == null){
			socketProtocol = new GroupMessageProtocol();
		}
		return socketProtocol ;
	}
	@Override
	public int getProtocolID() {
		return ConProtocol.conSendGroupMessage;
	}

}
