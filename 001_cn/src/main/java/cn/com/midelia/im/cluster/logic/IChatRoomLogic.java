package cn.com.midelia.im.cluster.logic;

import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.chatroom.ChatRoom;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.im.protocol.BaseProtocol;

/**
 * 聊天室业务
 * 
 */
public interface IChatRoomLogic {

	/**
	 * 查看是否有该聊天室<br/>
	 * 如果该聊天室的没有被创建，那么创建新的聊天室<br/>
	 * 
	 * @param displayName
	 *            聊天室名字
	 * @return 聊天室信息
	 */
	ChatRoom getChatRoom(int displayName);

	/**
	 * 将用户加入到聊天室中
	 * 
	 * @param chatRoomID
	 *            聊天室ID
	 * @param user
	 *            加入聊天室的用户
	 */
	void joinChatRoom(int chatRoomID, User user, GroupUser groupUser);

	/**
	 * 寻找选定聊天室用户并删除
	 * 
	 * @param chatRoomID
	 *            聊天室
	 * @param user
	 *            被删除聊天室的用户
	 */
	void leaveChatRoom(int chatRoomID, User user);

	/**
	 * 离开聊天室
	 * 
	 * @param user
	 */
	void leaveChatRoom(User user);

	/**
	 * 筛选聊天室用户
	 * 
	 * @param groupID
	 *            群ID
	 * @param groupUser
	 *            群用户
	 */
	void checkChatRoomUser(int groupID, GroupUser groupUser);

	/**
	 * 广播用户状态通知群<br/>
	 * 
	 * @param user
	 *            用户信息
	 */
	void sendStateToChatRoom(User user);

	/**
	 * 广播用户状态通知聊天室<br/>
	 * 
	 * @param groupID
	 * @param user
	 *            用户信息
	 */
	void sendStateToChatRoom(int groupID, User user);

	/**
	 * 广播协议给群1<br/>
	 * 一次序列化，多次发送<br/>
	 * 注意，本函数只发送协议<br/>
	 * <br/>
	 * 本函数专为广播使用<br/>
	 * 
	 * @param chatRoom
	 *            被发送聊天室
	 * @param protocol
	 *            发送的协议编号
	 * @param protocolObject
	 *            发送的协议
	 */
	void sendProtocolToVisibleChatRoomUserList(ChatRoom chatRoom,
			int protocol, BaseProtocol protocolObject);

	/**
	 * 广播协议给群2<br/>
	 * 一次序列化，多次发送 <br/>
	 * 本函数专为广播使用<br/>
	 * 
	 * @param chatRoom
	 *            被发送聊天室
	 * @param className
	 *            协议名
	 * @param compress
	 *            是否压缩
	 * @param protocolData
	 *            协议
	 */
	void sendProtocolToVisibleChatRoomUserList(ChatRoom chatRoom,
			String className, boolean compress, byte[] protocolData);
}
