/*
 * A serializable room record holding an id, a changed flag and a list of member entries with at
 * most one entry per user id, since addUser reuses an existing entry; lookups and removals are
 * linear scans of that list.
 */
package cn.com.midelia.im.cluster.chatroom;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class ChatRoom extends BaseDto {

	private static final long serialVersionUID = -6984750035827324797L;
	
	private int id;
	private boolean changed = false;
	
	private List<ChatRoomUser> userList = new ArrayList<ChatRoomUser>();

	public ChatRoom(int id){
		this.id = id;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Upserts: an existing user only has its type replaced and the same object is returned, so the
	 * list never gains a duplicate id.
	 */
	public ChatRoomUser addUser(int userid, int type){
		ChatRoomUser chatRoomUser;
		for(int i = 0; i < userList.size(); i ++){
			chatRoomUser = userList.get(i);
			if(chatRoomUser.getId() == userid){
				chatRoomUser.setType(type);
				return chatRoomUser;
			}
		}
		
		chatRoomUser = new ChatRoomUser(userid, type);
		userList.add(chatRoomUser);
		
		return chatRoomUser;
	}
	
	public void deleteUser(int userid){
		ChatRoomUser chatRoomUser;
		// Stops after the first match; as addUser keeps ids unique, this removes the user's only
		// entry, and an unknown id does nothing.
		for(int i = userList.size() - 1; i >= 0; i --){
			chatRoomUser = userList.get(i);
			if(chatRoomUser.getId() == userid){
				userList.remove(i);
				return;
			}
		}
	}
	
	public ChatRoomUser getUser(int userid){
		ChatRoomUser chatRoomUser;
		for(int i = 0; i < userList.size(); i ++){
			chatRoomUser = userList.get(i);
			if(chatRoomUser.getId() == userid){
				return chatRoomUser;
			}
		}
		return null;
	}

	/**
	 * Returns the list itself, so additions or removals by callers change the room directly.
	 */
	public List<ChatRoomUser> getUserList() {
		return userList;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
