/*
 * Tracks chat-room membership in the shared ChatRoomManager and pushes membership and presence
 * protocols to room members. Every method that changes membership first synchronizes on the
 * manager, then takes that room's lock from the manager and releases it in a finally block. After
 * changing a room it stores the room back with addChatRoom, and after changing a user it saves the
 * user with UserManager.addUser. A member whose type is 100 or more is visible: it is announced on
 * join, leave and state change, and it is listed to newcomers. A member with a lower type joins
 * and leaves without any broadcast.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.chatroom.ChatRoom;
import cn.com.midelia.im.cluster.chatroom.ChatRoomManager;
import cn.com.midelia.im.cluster.chatroom.ChatRoomUser;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.cluster.user.UserStateEnum;
import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.chatroom.ChatRoomUserProtocol;
import cn.com.midelia.im.protocol.chatroom.ChatRoomUserStateProtocol;
import cn.com.midelia.util.DataConversion;

import java.io.IOException;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ChatRoomLogic implements IChatRoomLogic {

	/**
	 * Singleton shared by all methods; it also serves as the monitor for every membership change,
	 * so joins and leaves in different rooms still run one at a time.
	 */
	private ChatRoomManager chatRoomManager = ChatRoomManager.getInstance();
	
	/**
	 * Returns whatever the manager holds, which is null for a room that has never been stored.
	 */
	public ChatRoom getChatRoom(int chatRoomID){
		return chatRoomManager.getChatRoom(chatRoomID);
	}
	
	/**
	 * Creates the room if absent and adds the user. It then caches the user's serialized info
	 * string on the member, broadcasts the add, stores the room and records the room on the user.
	 * Last, it sends the room's list to the joiner and broadcasts the joiner's state.
	 */
	public void joinChatRoom(int chatRoomID,User user,GroupUser groupUser){
		synchronized (chatRoomManager) {
			chatRoomManager.lock(chatRoomID);
			try{
			ChatRoom chatRoom = chatRoomManager.getChatRoom(chatRoomID);
			
			if(chatRoom==null){
				chatRoom = new ChatRoom(chatRoomID);
			}
			
			int type;
			if(groupUser==null){
				// Without a group membership the user joins as type 100, so a plain room join is
				// always visible; in a group room the group level decides.
				type = 100;
			}else{
				type = groupUser.getLevel();
			}
			// The user is added before the broadcast below, so the joiner also receives its own
			// add message.
			ChatRoomUser chatRoomUser = chatRoom.addUser(user.getId(), type);
			
			
			if(groupUser!=null){
				chatRoomUser.setDisplayName(groupUser.getDisplayName());
			}else{
				chatRoomUser.setDisplayName(user.getDisplayName());
			}
			chatRoomUser.setLoginName(user.getAccount());

			ChatRoomUserProtocol chatRoomUserProtocol = new ChatRoomUserProtocol();
			chatRoomUserProtocol.setChatroomid(chatRoom.getId());
			chatRoomUserProtocol.setUserid(user.getId());
			chatRoomUserProtocol.setLoginName(user.getAccount());
			chatRoomUserProtocol.setType(type);
			UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(user.getId());
			chatRoomUserProtocol.setHeadImage(userInfo.getHeadFileName());
			chatRoomUserProtocol.setSex(userInfo.getSex());
			chatRoomUserProtocol.setNickname(chatRoomUser.getDisplayName());
			
			String sendProtocolStr = AbstractClient.staticGetSendProtocol(ConProtocol.conChatRoomUserInfo, chatRoomUserProtocol);
			
			// This cached string is what sendChatRoomUserListToUser replays to users who join
			// later.
			chatRoomUser.setUserinfo(sendProtocolStr);
			
			if(type>=100){
				// Goes to every online member, including invisible ones.
				sendProtocolToChatRoomUserList(chatRoom, ConProtocol.conChatRoomUserAdd, chatRoomUserProtocol);
			}
			
			chatRoomManager.addChatRoom(chatRoom);
			
			user.addChatRoom(chatRoomID,type);
			UserManager.addUser(user);

			sendChatRoomUserListToUser(chatRoom, user);
			
			if(type>=100){
				sendStateToChatRoom(chatRoomID,user);
			}
			}finally{
				chatRoomManager.unLock(chatRoomID);
			}
		}
	}
	
	/**
	 * Does nothing when the room is missing. A delete notice is sent only for a visible member,
	 * and the user is removed either way. The user is saved only when deleteChatRoom reports a
	 * change.
	 */
	public void leaveChatRoom(int id,User user){
		synchronized (chatRoomManager) {
			chatRoomManager.lock(id);
			try{
			ChatRoom chatRoom = chatRoomManager.getChatRoom(id);
			if(chatRoom==null){
				return;
			}
			
			ChatRoomUser chatRoomUser = chatRoom.getUser(user.getId());
			
			if(chatRoomUser!=null){
				if(chatRoomUser.getType()>=100){
					ChatRoomUserProtocol chatRoomUserProtocol = new ChatRoomUserProtocol();
					chatRoomUserProtocol.setUserid(user.getId());
					chatRoomUserProtocol.setChatroomid(chatRoom.getId());
					chatRoomUserProtocol.setLoginName(chatRoomUser.getLoginName());
					chatRoomUserProtocol.setNickname(chatRoomUser.getDisplayName());
					sendProtocolToChatRoomUserList(chatRoom, ConProtocol.conChatRoomUserDelete, chatRoomUserProtocol);
				}
			}
	
			chatRoom.deleteUser(user.getId());
			
			chatRoomManager.addChatRoom(chatRoom);
			
			if(user.deleteChatRoom(id)){
			UserManager.addUser(user);
			}
			
			
			}finally{
				chatRoomManager.unLock(id);
			}
		}
	}
	
	/**
	 * Removes the user from every room in getChatRoomListAll, walking from the end and locking
	 * each room in turn. Unlike the single-room variant, it does not change or save the user's own
	 * room list.
	 */
	public void leaveChatRoom(User user){
		synchronized (chatRoomManager) {
			List<Integer> rooms = user.getChatRoomListAll();

			for(int i=rooms.size()-1;i>=0;i--){
				chatRoomManager.lock(rooms.get(i));
			try{
				ChatRoom chatRoom = chatRoomManager.getChatRoom(rooms.get(i));
				if(chatRoom==null){
					continue;
				}
				
				ChatRoomUser chatRoomUser = chatRoom.getUser(user.getId());
	
				if(chatRoomUser!=null){
					if(chatRoomUser.getType()>=100){
						ChatRoomUserProtocol chatRoomUserProtocol = new ChatRoomUserProtocol();
						chatRoomUserProtocol.setUserid(user.getId());
						chatRoomUserProtocol.setChatroomid(chatRoom.getId());
						chatRoomUserProtocol.setLoginName(chatRoomUser.getLoginName());
						chatRoomUserProtocol.setNickname(chatRoomUser.getDisplayName());
						sendProtocolToChatRoomUserList(chatRoom, ConProtocol.conChatRoomUserDelete, chatRoomUserProtocol);
					}
				}
	
				chatRoom.deleteUser(user.getId());
				chatRoomManager.addChatRoom(chatRoom);
				

			}finally{
				chatRoomManager.unLock(rooms.get(i));
			}
			}
			}
	}
	
	/**
	 * Runs when a group member's level changes. Only a user who is online and already in the group
	 * room is handled. If the user was visible there, a delete notice goes out and the group
	 * member's rece state is set to true. Then the user is re-added at the new level. Example: old
	 * type 100, new level 50 gives a delete broadcast, and the user stays in the room hidden as
	 * type 50.
	 */
	public void checkChatRoomUser(int groupId,GroupUser groupUser){
		synchronized (chatRoomManager) {
			User user = UserManager.getUser(groupUser.getUserID());
		
			if((user==null)||(!user.haveChatRoomId(-groupId))){
				return;
			}
			
		
			// a group's chat room is kept under the negated group id
			user.addChatRoom(-groupId,groupUser.getLevel());
			UserManager.addUser(user);
			chatRoomManager.lock(-groupId);
		try{
			ChatRoom chatRoom = chatRoomManager.getChatRoom(-groupId);
			
			if(chatRoom==null){
				return;
			}
			
			ChatRoomUser chatRoomUser = chatRoom.getUser(user.getId());
			
				if(chatRoomUser!=null){
					if(chatRoomUser.getType()>=100){
						ChatRoomUserProtocol chatRoomUserProtocol = new ChatRoomUserProtocol();
						chatRoomUserProtocol.setUserid(user.getId());
						chatRoomUserProtocol.setChatroomid(chatRoom.getId());
						chatRoomUserProtocol.setLoginName(chatRoomUser.getLoginName());
						chatRoomUserProtocol.setNickname(chatRoomUser.getDisplayName());
						sendProtocolToChatRoomUserList(chatRoom, ConProtocol.conChatRoomUserDelete, chatRoomUserProtocol);
						
						// The group is locked in GroupManager and its per-group Integer monitor is
						// held while the group is read, changed and stored back.
						GroupManager.getInstance().lock(groupId);
						try{
							Integer groupIdInteger = GroupLogic.getGroupIdIngeger(groupId);
							synchronized (groupIdInteger) {
								Group group = GroupManager.getInstance().getGroup(groupId);
								GroupUser groupUser1 = group.getGroupUser(groupUser.getUserID());
								groupUser1.setReceState(true);
								GroupManager.getInstance().addGroup(group);
							}
						}finally{
							GroupManager.getInstance().unLock(groupId);
						}
					}
				}
	
			// Puts the user back with the current group level, whether or not a member entry
			// existed.
			chatRoom.addUser(user.getId(), groupUser.getLevel());

			chatRoomManager.addChatRoom(chatRoom);
			
		}finally{
			chatRoomManager.unLock(-groupId);
		}
			
		}
	}
	
	/**
	 * For each visible member, from the end of the list, sends the new user that member's cached
	 * info string and then, if the member is online, its current state.
	 */
	public void sendChatRoomUserListToUser(ChatRoom chatRoom,User user){
		List<ChatRoomUser> userList = chatRoom.getUserList();
	
		for(int j=userList.size()-1;j>=0;j--){
			ChatRoomUser chatRoomUser1 = userList.get(j);
			if(chatRoomUser1.getType()>=100){
				AbstractClient.staticSendTransitProtocol(chatRoomUser1.getUserinfo(), user);
				User user1 = UserManager.getUser(chatRoomUser1.getId());
				if(user1!=null){
					ChatRoomUserStateProtocol chatRoomUserStateProtocol = getChatRoomUserStateProtocol(chatRoom.getId(), user1);
					
					AbstractClient.staticSendTransitProtocol(ConProtocol.conChatRoomUserState, chatRoomUserStateProtocol, user);
				}
			}
		}
	}

	/**
	 * Sends an already serialized string to every online member, visible or not.
	 */
	public void sendProtocolToChatRoomUserList(ChatRoom chatRoom,String protocolStr){
		List<ChatRoomUser> userList = chatRoom.getUserList();
		
		for(int j=userList.size()-1;j>=0;j--){
			ChatRoomUser chatRoomUser1 = userList.get(j);
			
			User user1 = UserManager.getUser(chatRoomUser1.getId());
			if(user1!=null){
				AbstractClient.staticSendTransitProtocol(protocolStr, user1);
			}
		}
	}
	
	/**
	 * Skips members below type 100; when zip is set, the compressed bytes are sent alongside the
	 * string instead of the plain string alone.
	 */
	public void sendProtocolToVisibleChatRoomUserList(ChatRoom chatRoom,String protocolStr,boolean zip,byte[] zipdata){
		List<ChatRoomUser> userList = chatRoom.getUserList();
		
		for(int j=userList.size()-1;j>=0;j--){
			ChatRoomUser chatRoomUser1 = userList.get(j);
			if(chatRoomUser1.getType()<100){
				continue;
			}
			
			User user1 = UserManager.getUser(chatRoomUser1.getId());
			if(user1!=null){
				if(zip){
				AbstractClient.staticSendTransitProtocolZip(protocolStr, zipdata, user1);
				}else{
					AbstractClient.staticSendTransitProtocol(protocolStr, user1);
				}
			}
		}
	}
	
	public void sendProtocolToChatRoomUserList(ChatRoom chatRoom,int protocol,BaseProtocol protocolObject){
		
		String protocolStr = AbstractClient.staticGetSendProtocol(protocol, protocolObject);
		sendProtocolToChatRoomUserList(chatRoom,protocolStr);
	}
	
	public void sendProtocolToVisibleChatRoomUserList(ChatRoom chatRoom,int protocol,BaseProtocol protocolObject){
		
		String protocolStr = AbstractClient.staticGetSendProtocol(protocol, protocolObject);
		
		// If compression throws, zip stays false and the plain string is sent.
		byte[] zipdata = null;
		boolean zip = false;
		
		// long messages are sent compressed
		if (protocolStr.length() > DataConversion.compressCritical){
			try{
			zipdata = DataConversion.compress(protocolStr);
			zip = true;
			}catch (IOException e){
				zip = false;
				e.printStackTrace();
			}
		}
		
		sendProtocolToVisibleChatRoomUserList(chatRoom,protocolStr,zip,zipdata);
	}
	
	
	/**
	 * Broadcasts the user's state to each room in getChatRoomList, one room at a time.
	 */
	public void sendStateToChatRoom(User user){
	
		List<Integer> chatRoomList = user.getChatRoomList();	
		for(int i=0;i<chatRoomList.size();i++){
			Integer chatRoomID = chatRoomList.get(i);
			sendStateToChatRoom(chatRoomID.intValue(),user);
		}
	}
	
	/**
	 * Looks the room up without taking its lock; state goes to all members only when this user is
	 * a visible member of the room.
	 */
	public void sendStateToChatRoom(int chatRoomID,User user){
	
		ChatRoom chatRoom = chatRoomManager.getChatRoom(chatRoomID);
	
		ChatRoomUser chatRoomUser = chatRoom.getUser(user.getId());
		
		if(chatRoomUser!=null){
		ChatRoomUserStateProtocol chatRoomUserStateProtocol = getChatRoomUserStateProtocol(chatRoom.getId(), user);
		
		if(chatRoomUser.getType()>=100){
			sendProtocolToChatRoomUserList(chatRoom, ConProtocol.conChatRoomUserState, chatRoomUserStateProtocol);
		}
		}
	}
	
	/**
	 * Takes a snapshot of the user's camera flag, client software info, address, state and remark;
	 * version is always 0.
	 */
	public ChatRoomUserStateProtocol getChatRoomUserStateProtocol(Integer chatRoomID,User user){
		ChatRoomUserStateProtocol chatRoomUserStateProtocol = new ChatRoomUserStateProtocol();
		chatRoomUserStateProtocol.setChatRoomID(chatRoomID);
		chatRoomUserStateProtocol.setId(user.getId());
		chatRoomUserStateProtocol.setCamera(user.getUserState().isCamera());
		chatRoomUserStateProtocol.getClientSoftInfo().setClientSoftMajorType(user.getUserState().getCurrentClientSoftVersion().getClientSoftMajorType().intValue());
		chatRoomUserStateProtocol.getClientSoftInfo().setClientSoftNetworkType(user.getUserState().getCurrentClientSoftVersion().getClientSoftNetworkType().intValue());
		chatRoomUserStateProtocol.getClientSoftInfo().setClientVersion(user.getUserState().getCurrentClientSoftVersion().getClientVersion());
		
		chatRoomUserStateProtocol.setIp(user.getUserState().getIp());
		chatRoomUserStateProtocol.setPort(user.getUserState().getPort());
		if(user.getUserState().getUserStateEnum().equals(UserStateEnum.getStealth()))//判断隐身显示为离线
		{
			chatRoomUserStateProtocol.setUserState(UserStateEnum.getOffline().intValue());
		}
		else
		{
			chatRoomUserStateProtocol.setUserState(user.getUserState().getUserStateEnum().intValue());
		}
		chatRoomUserStateProtocol.setStateCaption(user.getUserState().getRemark());
		chatRoomUserStateProtocol.setVersion(0);
		return chatRoomUserStateProtocol;
	}
	
}
