/*
 * Saves the caller's card info for one group. doCommand loads the sender's existing card for that
 * group, or starts a new one when none exists. It copies the protocol fields into the card, saves
 * it and echoes the protocol back as conGroupUserCard. Protocol instances cycle through
 * readProtocolQueue.
 */
package cn.com.midelia.im.command.group;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.group.GroupUserCardProtocol;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserCardInfoBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsUserCardInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateGroupUserCardCommand extends BaseCommand<AbstractClient, GroupUserCardProtocol> {
	
	@Autowired
	private IWytGroupsUserCardInfoBiz wytGroupsUserCardInfoBiz;
	
	@Override
	public void doCommand(AbstractClient client, GroupUserCardProtocol protocol) {
		try {
			WytGroupsUserCardInfo wytGroupsUserCardInfo = wytGroupsUserCardInfoBiz.getGroupUserCardInfo(client.getUserID(), protocol.getGroupID());
			// A null lookup means the caller has no card in this group yet, so a fresh object is
			// filled and passed to saveUpdate.
			if(wytGroupsUserCardInfo==null){
				wytGroupsUserCardInfo = new WytGroupsUserCardInfo();
			}
			ProtocolConvert.GroupUserCardProtocolToWytGroupsUserCardInfo(protocol, wytGroupsUserCardInfo);
			// Set after the conversion, so the saved card carries the connection's user id,
			// whatever the conversion put there.
			wytGroupsUserCardInfo.getId().setUserId(client.getUserID());
			//是否允许管理员修改
			wytGroupsUserCardInfo.setAllowAdminChange(protocol.isAllowAdminChange());
			wytGroupsUserCardInfoBiz.saveUpdate(wytGroupsUserCardInfo);
			client.sendProtocol(ConProtocol.conGroupUserCard, protocol);
		} finally {
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public GroupUserCardProtocol getProtocolObject() {
		GroupUserCardProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new GroupUserCardProtocol();
		}
		return protocol;
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conUpdateGroupUserCard;
	}

}
