/*
 * Saves the caller's own display name for another user, keyed by the caller's id and that user's
 * id, then replies with the outcome. Result objects are pooled in their own queue, apart from the
 * request pool. Both objects are returned in the finally block, so neither may be kept after
 * doCommand ends.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.FriendUserRemarkProtocol;
import cn.com.midelia.im.protocol.friend.UpdateFriendUserRemarkResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytUserRemark;
import cn.com.midelia.wyt.model.po.std.WytUserRemarkId;
import cn.com.midelia.wyt.model.user.biz.IWytUserRemarkBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 修改好友备注信息
 */
@Component
public class UpdateFriendUserRemarkCommand extends
		BaseCommand<AbstractClient, FriendUserRemarkProtocol> {
	
	@Autowired
	private IWytUserRemarkBiz wytUserRemarkBiz;
	
	protected Queue<UpdateFriendUserRemarkResultProtocol> updateFriendUserRemarkResultProtocolQueue 
		= new LinkedBlockingQueue<UpdateFriendUserRemarkResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, FriendUserRemarkProtocol protocol) {

		// Reuses a pooled result. Its error id and remark are overwritten on every path below, so
		// those two fields never carry a previous call's values.
		UpdateFriendUserRemarkResultProtocol resultProtocol
			= this.updateFriendUserRemarkResultProtocolQueue.poll();
		if(resultProtocol == null)
			resultProtocol = new UpdateFriendUserRemarkResultProtocol();
		
		try {
			
			try {
				
				WytUserRemark wytUserRemark = new WytUserRemark();
				WytUserRemarkId wytUserRemarkId = new WytUserRemarkId();
				wytUserRemarkId.setUserId(client.getUserID());
				wytUserRemarkId.setOtherId(protocol.getId());
				wytUserRemark.setId(wytUserRemarkId);
				
				wytUserRemark.setDisplayName(protocol.getDispalyName());
				
				wytUserRemarkBiz.saveOrUpdate(wytUserRemark);

				resultProtocol.getResultProtocol().setErrorID(0);
			} catch (Exception e) {
				// Failure is reported only as -1, and the exception is discarded; the reply is
				// still sent.
				resultProtocol.getResultProtocol().setErrorID(-1);

			}
			// The reply is given the request object, and both go back to their pools right after
			// sending.
			resultProtocol.setUserRemarkProtocol(protocol);
			client.sendProtocol(
					ConProtocol.conUpdateUserRemarkResult, resultProtocol);
		}finally{
			this.readProtocolQueue.offer(protocol);
			this.updateFriendUserRemarkResultProtocolQueue.offer(resultProtocol);
		}
	}

	@Override
	public FriendUserRemarkProtocol getProtocolObject() {

		FriendUserRemarkProtocol protocol = this.readProtocolQueue.poll();
		if (protocol == null)
			protocol = new FriendUserRemarkProtocol();

		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conUpdateUserRemark;
	}
}
