package cn.com.midelia.im.cluster.chatroom;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

public class ChatRoomManager {
	private static ChatRoomManager chatRoomManager;
	/**
	 * Static field filled by the private constructor, so it is set only once getInstance has run.
	 */
	private static IMap<Integer,ChatRoom> chatRoomMap = null;
	
	/**
	 * 获取实例
	 * @return ChatRoomManager 群管理器实例
	 */
	public static ChatRoomManager getInstance(){
		if(chatRoomManager==null){
			synchronized (ChatRoomManager.class){
				if(chatRoomManager==null){
					chatRoomManager=new ChatRoomManager();
				}
			}
		}
		return chatRoomManager;
	}
	
	private ChatRoomManager(){
		chatRoomMap = HazelcastObject.getHazelcastInstance().getMap("ChatRoomCache_Cluster");
	}
	
	/**
	 * Get cache from cluster
	 * @param id id,如果更新缓存中对象的属性值，请记得更新ChatRoom中changed的值
	 * @return
	 */
	public ChatRoom getChatRoom(Integer id){
		// Returns a copy from the cluster; after editing it, call addChatRoom to store it again.
		return chatRoomMap.get(id);
	}
	
	/**
	 * Add chat room into cache of cluster
	 * @param chatRoom cache instance
	 */
	public void addChatRoom(ChatRoom chatRoom){
		chatRoomMap.put(chatRoom.getId(), chatRoom);
	}
	
	/**
	 * Cluster-wide lock on one room id; pair every lock with unLock on the same id, typically
	 * around a get-edit-put.
	 */
	public void lock(Integer id){
		chatRoomMap.lock(id);
	}
	
	public void unLock(Integer id){
		chatRoomMap.unlock(id);
	}
}
