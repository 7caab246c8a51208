package cn.com.midelia.im.cluster.chatroom;

import java.io.Serializable;

/**
 * A member of a chat room: user id, member type (100 and up are shown to the room), names and the
 * user's prepared join message.
 */
public class ChatRoomUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * Per the class comment, types 100 and up are shown to the room, so setType can move a member
	 * in or out of view.
	 */
	private int type;
	private String displayName;
	private String loginName;
	/**
	 * Holds the user's prepared join message, not profile data.
	 */
	private String userinfo;

	public ChatRoomUser(int id, int type) {
		this.id = id;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(String userinfo) {
		this.userinfo = userinfo;
	}
}
