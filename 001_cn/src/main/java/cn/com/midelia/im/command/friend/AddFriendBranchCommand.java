/*
 * Creates a friend branch for the calling user under the parent id and name given in the request,
 * then replies with the new branch id and an error id. The error id is 0 on success and -1 if
 * creation throws for any reason. Result objects are pooled in a queue, and request objects go
 * back to the inherited readProtocolQueue in the finally block.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.AddFriendBranchProtocol;
import cn.com.midelia.im.protocol.friend.AddFriendBranchResultProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AddFriendBranchCommand extends BaseCommand<AbstractClient,AddFriendBranchProtocol>{
	
	@Autowired
	private IWytSelfGroupBiz wytSelfGroupBiz;
	
	/**
	 * Pool of reusable result objects shared by all calls to this command.
	 */
	protected Queue<AddFriendBranchResultProtocol>addFriendBranchResultProtocolQueue=new LinkedBlockingQueue<AddFriendBranchResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, AddFriendBranchProtocol protocol) {
		AddFriendBranchResultProtocol addFriendBranchResultProtocol=addFriendBranchResultProtocolQueue.poll();
		if(addFriendBranchResultProtocol==null){
			addFriendBranchResultProtocol=new AddFriendBranchResultProtocol();
		}
		try{
			try{
				// The owner is always the caller's own user id; only the parent id and the name
				// come from the request.
				WytSelfGroup wytSelfGroup=wytSelfGroupBiz.create(protocol.getParentid(),client.getUserID(), protocol.getGroupName());
				addFriendBranchResultProtocol.getResultProtocol().setErrorID(0);
				// If create returns null, this line throws and the catch below replaces the 0 with
				// -1.
				addFriendBranchResultProtocol.setBranchID(wytSelfGroup.getId());
			}catch(Exception e){
				// The reply is still sent after a failure, and only this error id reports it.
				addFriendBranchResultProtocol.getResultProtocol().setErrorID(-1);
			}
			// The request is attached so the reply carries the parent id and name that were asked
			// for.
			addFriendBranchResultProtocol.setAddFriendBranchProtocol(protocol);
			client.sendProtocol(ConProtocol.conAddFriendBranchResult, addFriendBranchResultProtocol);
		}finally{
			// Both objects are returned even if sending the reply throws.
			readProtocolQueue.offer(protocol);
			addFriendBranchResultProtocolQueue.offer(addFriendBranchResultProtocol);
		}
	}

	@Override
	public AddFriendBranchProtocol getProtocolObject() {
		AddFriendBranchProtocol addFriendBranchProtocol=readProtocolQueue.poll();
		if(addFriendBranchProtocol==null){
			addFriendBranchProtocol=new AddFriendBranchProtocol();
		}
		return addFriendBranchProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conAddFriendBranch;
	}
}
