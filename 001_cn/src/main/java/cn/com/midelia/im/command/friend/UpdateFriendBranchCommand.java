/*
 * Handles a client request to rename or move one of the user's own friend groups through the group
 * business service and answers with error 0 on success or -1 otherwise. Request and result objects
 * are recycled through queues, so repeated requests reuse earlier instances where available.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.UpdateFriendBranchProtocol;
import cn.com.midelia.im.protocol.friend.UpdateFriendBranchResultProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 更新好友组（分组）
 * 
 */
@Component
public class UpdateFriendBranchCommand extends
		BaseCommand<AbstractClient, UpdateFriendBranchProtocol> {

	@Autowired
	private IWytSelfGroupBiz wytSelfGroupBiz;
	
	/**
	 * Pool of result objects: doCommand polls it first and returns the instance in its finally
	 * block, after the result has been sent.
	 */
	protected Queue<UpdateFriendBranchResultProtocol> updateFriendBranchResultProtocolQueue 
		= new LinkedBlockingQueue<UpdateFriendBranchResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, UpdateFriendBranchProtocol protocol) {

		UpdateFriendBranchResultProtocol resultProtocol
			= this.updateFriendBranchResultProtocolQueue.poll();
		if(resultProtocol == null)
			resultProtocol = new UpdateFriendBranchResultProtocol();
		
		try {
			try {
			
				// Only the group's creator may change it.
				if(wytSelfGroupBiz.getCreate(protocol.getId())==client.getUserID() && wytSelfGroupBiz.renameSelfGroup(protocol.getId(),protocol.getParentid(),protocol.getPosition(),protocol.getGroupName())){
					resultProtocol.getResultProtocol().setErrorID(0);
					
					// On success the request is echoed back so the client can apply the new name,
					// parent and position.
					resultProtocol.setUpdateFriendBranchProtocol(protocol);
				}else{
					// -1 covers both a requester who is not the creator and a rename the service
					// refused.
					resultProtocol.getResultProtocol().setErrorID(-1);
				}
				
				
			}catch(Exception e){
				resultProtocol.getResultProtocol().setErrorID(-1);
				e.printStackTrace();
			}
			
			client.sendProtocol(ConProtocol.conUpdateFriendBranchResult,
					resultProtocol);
		}finally{
			// Both objects go back to their pools even if sending throws, so nothing may keep them
			// after doCommand returns.
			this.readProtocolQueue.offer(protocol);
			this.updateFriendBranchResultProtocolQueue.offer(resultProtocol);
		}
		
	}

	@Override
	public UpdateFriendBranchProtocol getProtocolObject() {

		// Reuses a request object that doCommand put back, or creates one when the pool is empty.
		UpdateFriendBranchProtocol protocol = this.readProtocolQueue.poll();
		if (protocol == null)
			protocol = new UpdateFriendBranchProtocol();
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conUpdateFriendBranch;
	}
	
}
