/*
 * Deletes a friend branch when the calling user is the one who created it, then replies with an
 * error id of 0 on success or -1 otherwise, attaching the request. Result objects are pooled in a
 * queue, and request objects go back to the inherited readProtocolQueue. Both are offered back in
 * the finally block, even if sending throws.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.DeleteFriendBranchProtocol;
import cn.com.midelia.im.protocol.friend.DeleteFriendBranchResultProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DeleteFriendBranchCommand extends BaseCommand<AbstractClient, DeleteFriendBranchProtocol>{
	
	@Autowired
	private IWytSelfGroupBiz wytSelfGroupBiz;
	
	/**
	 * Pool of reusable result objects. The error id is reset on every use below.
	 */
	protected Queue<DeleteFriendBranchResultProtocol>deleteFriendBranchResultProtocolQueue=new LinkedBlockingQueue<DeleteFriendBranchResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, DeleteFriendBranchProtocol protocol) {
		DeleteFriendBranchResultProtocol deleteFriendBranchResultProtocol=deleteFriendBranchResultProtocolQueue.poll();
		if(deleteFriendBranchResultProtocol==null)
			deleteFriendBranchResultProtocol=new DeleteFriendBranchResultProtocol();
		try{
			// Failure is the default, which also clears a 0 left on a reused object. Only a passed
			// ownership check followed by a delete that does not throw changes it.
			deleteFriendBranchResultProtocol.getResultProtocol().setErrorID(-1);
			try{				
				// only the creator of the branch may delete it
				int id=wytSelfGroupBiz.getCreate(protocol.getId());
				// For example, if getCreate returns 12 and the caller is user 12, the branch is
				// deleted. For caller 7, nothing is deleted and the error id stays -1.
				if(id==client.getUserID()){
					wytSelfGroupBiz.delete(protocol.getId());
					// This is reached only if delete did not throw, so a failed delete still
					// reports -1.
					deleteFriendBranchResultProtocol.getResultProtocol().setErrorID(0);
				}
			}catch(Exception e){
				// Errors are only printed, and the reply below is still sent.
				e.printStackTrace();
			}
			// The request is attached so the client can tell which branch the result refers to.
			deleteFriendBranchResultProtocol.setDeleteFriendBranchProtocol(protocol);
			client.sendProtocol(ConProtocol.conDeleteFriendBranchResult, deleteFriendBranchResultProtocol);
		}finally{
			readProtocolQueue.offer(protocol);
			deleteFriendBranchResultProtocolQueue.offer(deleteFriendBranchResultProtocol);
		}
	}

	@Override
	public DeleteFriendBranchProtocol getProtocolObject() {
		DeleteFriendBranchProtocol deleteFriendBranchProtocol=readProtocolQueue.poll();
		if(deleteFriendBranchProtocol==null){
			deleteFriendBranchProtocol=new DeleteFriendBranchProtocol();
		}
		return deleteFriendBranchProtocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conDeleteFriendBranch;
	}
}
