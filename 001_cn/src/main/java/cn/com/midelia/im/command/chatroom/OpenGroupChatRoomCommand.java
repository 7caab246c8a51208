/*
 * Lets a user open a group's temporary chat room. The group is found by ID when the request gives
 * a positive one; otherwise it is looked up by group number through wytGroupsBiz. If the cached
 * group exists and allows anonymous access, a success result with the group's details is sent and
 * the user joins room -groupID. If not, an error result is sent instead. Both the request object
 * and the result object come from pools and are returned in the finally block.
 */
package cn.com.midelia.im.command.chatroom;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.group.Group;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.group.GroupUser;
import cn.com.midelia.im.cluster.logic.IChatRoomLogic;
import cn.com.midelia.im.protocol.ConErrorProtocol;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.chatroom.OpenGroupChatRoomProtocol;
import cn.com.midelia.im.protocol.chatroom.OpenGroupChatRoomResultProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroups;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
* @Description: 加入临时群
*/

@Component
public class OpenGroupChatRoomCommand extends BaseCommand<AbstractClient, OpenGroupChatRoomProtocol> {

	@Autowired
	protected IChatRoomLogic chatRoomLogic;
	
	@Autowired
	private IWytGroupsBiz wytGroupsBiz;
	
	public OpenGroupChatRoomCommand(){
		allAnonymity = true;
	}
	
	/**
	 * Pool of result objects, kept apart from readProtocolQueue. LinkedBlockingQueue is
	 * thread-safe, so several handling threads can poll and offer concurrently.
	 */
	protected Queue<OpenGroupChatRoomResultProtocol> openGroupChatRoomResultProtocolQueue = new LinkedBlockingQueue<OpenGroupChatRoomResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, OpenGroupChatRoomProtocol protocol) {
		OpenGroupChatRoomResultProtocol openGroupChatRoomResultProtocol = openGroupChatRoomResultProtocolQueue.poll();
		if (openGroupChatRoomResultProtocol == null) {
			openGroupChatRoomResultProtocol = new OpenGroupChatRoomResultProtocol();
		}
		try{
			Group group = null;
			
			WytGroups wytGroups = null; 	 
			// A zero or negative group ID means the client identified the group by number instead.
			if (protocol.getGroupID() > 0) {
				group =GroupManager.getInstance().getGroup(protocol.getGroupID());
			}else do {
				wytGroups = wytGroupsBiz.getByGroupNumber(protocol.getGroupNumber());
				if (wytGroups == null) break;
				group =GroupManager.getInstance().getGroup(wytGroups.getId());
				protocol.setGroupID(wytGroups.getId());
			}
			while (false);
			
			if (group != null && group.getAllowAnonymousAccess()){
				GroupUser groupUser = group.getGroupUser(client.getUserID());
				int chatRoomID = -group.getId(); //使用负的群ID当做临时群ID
				 
				openGroupChatRoomResultProtocol.setGroupID(group.getId());
				openGroupChatRoomResultProtocol.setGroupNumber(group.getGroupNumber());
				openGroupChatRoomResultProtocol.setTeamCaption(group.getCaption());
				openGroupChatRoomResultProtocol.setTeamCallBoard(group.getTeamCallBoard());
				// An error ID of 0 marks success.
				openGroupChatRoomResultProtocol.getResultProtocol().setErrorID(0);
				// The result is sent before joinChatRoom runs, so the client has the group details
				// before the join happens.
				client.sendProtocol(ConProtocol.conGroupChatRoomOpenResult, openGroupChatRoomResultProtocol);
				
				chatRoomLogic.joinChatRoom(chatRoomID,client.getUser(),groupUser); 
			}
			else{
				if (group == null){
					// Covers both an unknown group ID and a group number that matched nothing.
					openGroupChatRoomResultProtocol.getResultProtocol().setErrorID(ConErrorProtocol.conGroupIDError);
				}
				else{
					
					openGroupChatRoomResultProtocol.setGroupID(group.getId());
					openGroupChatRoomResultProtocol.setGroupNumber(group.getGroupNumber());
					openGroupChatRoomResultProtocol.setTeamCaption(group.getCaption());
					// When the group was found by ID, wytGroups is still null here. It is loaded
					// only to report the group's validation setting alongside the refusal.
					if(wytGroups == null){
						wytGroups = wytGroupsBiz.get(group.getId());
					}
					if (wytGroups != null){
						openGroupChatRoomResultProtocol.setTeamValidate(wytGroups.getTeamValidate()); 
					}
					
					openGroupChatRoomResultProtocol.getResultProtocol().setErrorID(ConErrorProtocol.conGroupNotAllowAnonymousAccessError);
				}
				client.sendProtocol(ConProtocol.conGroupChatRoomOpenResult, openGroupChatRoomResultProtocol);
			}
		}
		finally{
			readProtocolQueue.offer(protocol);
			// The result object goes back to the pool here, so a later request reuses it once
			// sendProtocol has returned.
			openGroupChatRoomResultProtocolQueue.offer(openGroupChatRoomResultProtocol);
		}
	}
 
	@Override
	public int getProtocolID() {
		return ConProtocol.conGroupChatRoomOpen;
	}

	@Override
	public OpenGroupChatRoomProtocol getProtocolObject() {
		OpenGroupChatRoomProtocol openGroupChatRoomProtocol = readProtocolQueue.poll();
		if (openGroupChatRoomProtocol == null) openGroupChatRoomProtocol = new OpenGroupChatRoomProtocol();
		return openGroupChatRoomProtocol;
	}
}
