/*
 * Moves a friend into a group chosen by the caller by saving a relation row keyed by the caller's
 * user id and the friend's id, with the request's branch id as the group. The caller gets an
 * UpdateFriendUserResultProtocol carrying a copy of the request and an error id of 0 on success,
 * or -1 if saving threw.
 */
package cn.com.midelia.im.command.friend;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.friend.UpdateFriendUserProtocol;
import cn.com.midelia.im.protocol.friend.UpdateFriendUserResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 修改好友时的用户，需要判断是否 更改好友分组，把好友移动到分组里面
 */
@Component
public class UpdateFriendUserCommand extends
		BaseCommand<AbstractClient, UpdateFriendUserProtocol> {
	
	@Autowired
	private IWytUserRelationsBiz wytUserRelationsBiz;

	@Override
	public void doCommand(AbstractClient client,
			UpdateFriendUserProtocol friendUserProtocol) {
		UpdateFriendUserResultProtocol resultProtocol = new UpdateFriendUserResultProtocol();
		try {

			// Copied before saving, so the reply echoes the request even when the save fails.
			resultProtocol.getUpdateFriendUserProtocol().clone(
					friendUserProtocol);
			try {

				WytUserRelations wytUserRelations = new WytUserRelations();
				wytUserRelations.getId().setUserId(client.getUserID());
				wytUserRelations.getId().setOtherId(friendUserProtocol.getId());
				// Relations is set to 0 on every update from this command.
				wytUserRelations.setRelations(0);
				wytUserRelations
						.setSelfGroupId(friendUserProtocol.getBranchID());

				wytUserRelationsBiz.saveOrUpdate(wytUserRelations);

				resultProtocol.getResultProtocol().setErrorID(0);
			} catch (Exception e) {
				resultProtocol.getResultProtocol().setErrorID(-1);

			}

			client.sendProtocol(
					ConProtocol.conUpdateFriendUserResult,
					resultProtocol);

		} finally {
			this.readProtocolQueue.offer(friendUserProtocol);
		}
	}

	@Override
	public UpdateFriendUserProtocol getProtocolObject() {
		UpdateFriendUserProtocol protocol = this.readProtocolQueue.poll();

		if (protocol == null)
			protocol = new UpdateFriendUserProtocol();
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conUpdateFriendUser;
	}
}
