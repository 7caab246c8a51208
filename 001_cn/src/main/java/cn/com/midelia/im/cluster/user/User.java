/*
 * Per-session user record holding login identity, server placement, state and the chat rooms the
 * user has joined. Rooms are kept in two lists: chatRoomListAll holds every joined room, and
 * chatRoomList holds only those added with type 100 or more. addChatRoom and deleteChatRoom keep
 * the second list a subset of the first, and haveChatRoomId checks only the first.
 */
package cn.com.midelia.im.cluster.user;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class User extends BaseDto {

	private static final long serialVersionUID = -1219661544358307729L;

	private Integer id;

	// 用户登录名
	private String loginName;
	
	private String loginNumber;// 登录的号码和手机

	// 用户显示名
	private String displayName;// 名片上显示的名字

	// 统一登录号
	private String unifiedLogin;

	// 主票据
	private String mainTicket;

	// 用户状态
	private UserState userState;

	private long serverID;

	private long serverClientID;

	private Long loginLogID;

	private boolean canReceMessage = false;
	
	private int corpID;
	
	private List<Integer> chatRoomList;// 存放临时聊天室ID
	private List<Integer> chatRoomListAll;// 存放临时聊天室ID和组织聊天室id
	
	public int getCorpID() {
		return corpID;
	}

	public void setCorpID(int corpID) {
		this.corpID = corpID;
	}

	/**
	 * Each new instance gets a fresh random UUID string as unifiedLogin and starts with empty room
	 * lists.
	 */
	public User(Integer uid) {
		this.id = uid;
		this.unifiedLogin =  UUID.randomUUID().toString();
		chatRoomList = new ArrayList<Integer>();
		chatRoomListAll =new ArrayList<Integer>();
	}

	public Integer getId() {
		return id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public UserState getUserState() {
		return userState;
	}

	public void setUserState(UserState userState) {
		this.userState = null;
		this.userState = userState;
	}

	public long getServerID() {
		return serverID;
	}

	public void setServerID(long serverID) {
		this.serverID = serverID;
	}

	public long getServerClientID() {
		return serverClientID;
	}

	public void setServerClientID(long serverClientID) {
		this.serverClientID = serverClientID;
	}
	
	public String getAccount() {
		return getLoginName();
	}

	/**
	 * Falls back to the login name when the display name is null or only whitespace, so this
	 * returns null if both are unset.
	 */
	public String getDisplayName() {
		if (displayName == null || displayName.trim().equals(""))
			return this.getAccount();		
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Long getLoginLogID() {
		return loginLogID;
	}

	public void setLoginLogID(Long loginLogID) {
		this.loginLogID = loginLogID;
	}

	public boolean isCanReceMessage() {
		return canReceMessage;
	}

	public void setCanReceMessage(boolean canReceMessage) {
		this.canReceMessage = canReceMessage;
	}

	/**
	 * Returns an empty string instead of null.
	 */
	public String getUnifiedLogin() {
		if (unifiedLogin == null)
			return "";
		return unifiedLogin;
	}

	public String getMainTicket() {
		return mainTicket;
	}

	public void setMainTicket(String mainTicket) {
		this.mainTicket = mainTicket;
	}

	public String getLoginNumber() {
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber) {
		this.loginNumber = loginNumber;
	}

	/**
	 * Skips duplicates by a linear scan. For example, addChatRoom(5, 100) puts 5 in both lists,
	 * addChatRoom(6, 1) puts 6 only in chatRoomListAll, and repeating either call changes nothing.
	 */
	public void addChatRoom(int chatRoomid,int type) {
		boolean havePush = false;
		for (int i = 0; i < chatRoomListAll.size(); i++) {
			if (chatRoomListAll.get(i).equals(chatRoomid)) {
				havePush = true;
				break;
			}
		}
		if (!havePush)
			chatRoomListAll.add(chatRoomid);
		if(type>=100){
			havePush = false;
			for (int i = 0; i < chatRoomList.size(); i++) {
				if (chatRoomList.get(i).equals(chatRoomid)) {
					havePush = true;
					break;
				}
			}
			if (!havePush)
				chatRoomList.add(chatRoomid);
		}		
	}

	/**
	 * Removes at most one match, scanning from the end. chatRoomList is touched only when the room
	 * was in chatRoomListAll, and the result is true only in that case.
	 */
	public boolean deleteChatRoom(int chatRoomid) {
		boolean result = false;
		for (int i = chatRoomListAll.size() - 1; i >= 0; i--) {
			if (chatRoomListAll.get(i).equals(chatRoomid)) {
				chatRoomListAll.remove(i);
				result = true;
				break;
			}
		}
		if (result) {// 正在加入聊天室中，主动退出
			for (int i = chatRoomList.size() - 1; i >= 0; i--) {
				if (chatRoomList.get(i).equals(chatRoomid)) {
					chatRoomList.remove(i);
					break;
				}
			}
		}return result;// true表示是本次退出
	}
	
	/**
	 * Returns the live list, so callers that modify it bypass the duplicate checks in addChatRoom.
	 */
	public List<Integer> getChatRoomList() {
		return chatRoomList;
	}

	public boolean haveChatRoomId(int chatRoomid) {
		boolean haveid = false;
		for (int i = chatRoomListAll.size() - 1; i >= 0; i--) {
			if (chatRoomListAll.get(i).equals(chatRoomid)) {
				haveid = true;
				break;
			}
		}
		return haveid;
	}

	public List<Integer> getChatRoomListAll() {
		return chatRoomListAll;
	}
	
	private boolean temporaryCustomerService = false;
	
	public boolean isTemporaryCustomerService() {
		return temporaryCustomerService;
	}

	public void setTemporaryCustomerService(boolean temporaryCustomerService) {
		this.temporaryCustomerService = temporaryCustomerService;
	}
	
}
